/*
 * Runs the launcher's startup sync as a chain of three network calls: the user's domains, then the
 * current domain's features and categories, then contacts. Each call runs on the RxJava io
 * scheduler and delivers its result on the Android main thread. As a result, DomainManager, the
 * stored user profile, BottomTabsHandler and ContactsStore are only updated from the main thread.
 * Outcomes reach screens only as local broadcasts sent through LocalBroadcastManager on the App
 * context. Features are requested only after the domains are stored, and contacts only after
 * features succeed.
 */
package mobi.ixtevan.raylibrary.features.launcher.data_sync;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.activity.contacts.ContactsStore;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.appconfiguration.BottomTabsHandler;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorDialogData;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorResponse;
import mobi.ixtevan.raylibrary.data.api.requests.launcher.GetContactListApiAccess;
import mobi.ixtevan.raylibrary.data.api.requests.launcher.GetFeaturesAndCategoriesByIdApiAccess;
import mobi.ixtevan.raylibrary.data.api.requests.launcher.GetUserDomainsApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.launcher.GetContactListApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.launcher.GetFeaturesAndCategoriesByIdApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.launcher.GetUserDomainsApiResponse;
import mobi.ixtevan.raylibrary.object.Domain;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.object.HomeCategory;
import mobi.ixtevan.raylibrary.object.User;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.api.ApiUtils;
import mobi.ixtevan.raylibrary.utils.logs.LogDisplayer;

public class LauncherDataSyncManager {

    private static final String TAG = "LauncherDataSyncManager";

    /**
     * Returns at once and reports the outcome later through broadcasts. The observer gets either
     * the success callback or the error callback for the single request.
     */
    public void syncUserDomains() {

        new GetUserDomainsApiAccess()
                .requestUserDomains()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<ApiResponse>(

                        getUserDomainsApiResponse -> {

                            LogDisplayer.getInstance().displayLogMessage(TAG, "syncUserDomains onSuccess");
                            // The Single is typed as ApiResponse, so the success value is cast to
                            // the domains response before its list is handed on.
                            handleDomainsReceived(((GetUserDomainsApiResponse) getUserDomainsApiResponse).getDomains());

                        },
                        e -> {

                            LogDisplayer.getInstance().displayLogMessage(TAG, "syncUserDomains onError");
                            // INCOMPLETE_REGISTRATION is only logged and sends no broadcast.
                            ApiErrorResponse errorResponse = (ApiErrorResponse) e;

                            // INVALID_SESSION goes to ApiUtils' session handling and sends no
                            // broadcast. BAD_REQUEST, BAD_RESPONSE and NO_NETWORK all collapse
                            // into one DOMAINS_SYNC_ERROR broadcast. Error types not listed here
                            // only reach the log line above.
                            switch (errorResponse.getType()) {

                                case INVALID_SESSION:
                                    ApiUtils.handleInvalidSession(App.get());
                                    break;

                                case BAD_REQUEST:
                                case BAD_RESPONSE:
                                case NO_NETWORK:
                                    sendLocalBroadcast("mobi.ixtevan.foochat.action.DOMAINS_SYNC_ERROR");
                                    break;

                                case UPDATE_NEEDED:
                                    // The dialog data is passed to the four-argument overload.
                                    // That overload sends it as APP_UPDATE_NEEDED, and the message
                                    // travels under the extra key "body".
                                    ApiErrorDialogData data = errorResponse.getDialogData();

                                    String buttonTitle = data.getActionPositive();
                                    String title = data.getTitle();
                                    String URL = data.getUrl();
                                    String message = data.getMessage();

                                    sendLocalBroadcast(title, message, buttonTitle, URL);
                                    break;
                            }

                        }
                ));
    }

    /**
     * The boolean from storeDomains picks the branch. When it is true, the chain goes on to
     * features. When it is false, DOMAINS_UNAVAILABLE is sent and the sync stops here.
     */
    private void handleDomainsReceived(final ArrayList<Domain> arrayDomains) {

        if (DomainManager.storeDomains(arrayDomains)) {
            // This is sent before the features request starts, so listeners hear that domains are
            // ready while features are still loading.
            sendLocalBroadcast("mobi.ixtevan.foochat.action.DOMAINS_SYNC_COMPLETED");
            getFeatures();

        } else
            sendLocalBroadcast("mobi.ixtevan.foochat.action.DOMAINS_UNAVAILABLE");
    }

    private void getFeatures() {


        new GetFeaturesAndCategoriesByIdApiAccess()
                .requestGetFeaturesAndCategoriesByID()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<ApiResponse>(

                        getFeaturesAndCategoriesByIdApiResponse -> {

                            GetFeaturesAndCategoriesByIdApiResponse apiResponse = (GetFeaturesAndCategoriesByIdApiResponse) getFeaturesAndCategoriesByIdApiResponse;
                            // The current domain's data is replaced first, so BottomTabsHandler
                            // and any DOMAIN_DATA_SYNC_COMPLETED receivers see the new features.
                            DomainManager.updateCurrentDomainData(apiResponse.getFeatures(), apiResponse.getCategories(), apiResponse.getAttendanceSettings());

                            // If the response carries no profile, the stored user is left
                            // untouched.
                            if(apiResponse.getProfile() != null){
                                // This is a read-modify-write of the stored user. Only the
                                // profile, landlord flag, moderator settings and follower/followee
                                // counts are overwritten, and the rest of the saved user is kept.
                                User user = S.prefs.getUserProfile();
                                user.setProfile(apiResponse.getProfile());
                                user.setLandlord(apiResponse.isLandlord());
                                user.setModeratorSettings(apiResponse.getModeratorSettings());

                                user.setFollowershipCount(
                                        apiResponse.getFollowersCount(),
                                        apiResponse.getFolloweesCount()
                                );

                                S.prefs.setUserProfile(user);

                                // The profile-pic-upload-ended action is reused here, so receivers
                                // registered for it also run after a profile arrives through this
                                // sync.
                                LocalBroadcastManager
                                        .getInstance(App.get())
                                        .sendBroadcast(new Intent("mobi.ixtevan.android.mistatus.PROFILE_PIC_UPLOAD_ENDED"));
                            }

                            //tell the bottom tabs handler that the features are synced
                            BottomTabsHandler.get().onFeaturesSyncCompleted();

                            // get contacts also
                            getContacts();

                            // This is sent right after the contacts request is started, without
                            // waiting for it. Contacts finish later, on their own.
                            sendLocalBroadcast("mobi.ixtevan.foochat.action.DOMAIN_DATA_SYNC_COMPLETED");

                        },
                        e -> {

                            // On failure the domain data is not updated, so previously stored
                            // features and categories stay in place.
                            sendLocalBroadcast("mobi.ixtevan.foochat.action.DOMAIN_DATA_SYNC_ERROR");

                        }
                ));


    }

    /**
     * Asks only for contacts changed since the last stored update time.
     */
    private void getContacts() {

        // With contact storage disabled in AppConfig, no contacts request is made at all.
        if (AppConfig.disableContactsStorage)
            return;

        // The time is taken before the request is sent. That earlier time, not the time the
        // response arrives, is what gets passed to ContactsStore. For example, with a request at
        // 1000 ms and a reply at 1500 ms, ContactsStore receives 1000.
        long currentUpdateTimestamp = System.currentTimeMillis();

        new GetContactListApiAccess()
                .requestGetContacts(S.prefs.getContactLastUpdatedTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<ApiResponse>(

                        getContactListApiResponse -> {

                            ArrayList<mobi.ixtevan.raylibrary.object.chat.User> contacts = ((GetContactListApiResponse) getContactListApiResponse).getContacts();
                            ContactsStore.getInstance().updateContactList(contacts, currentUpdateTimestamp);

                        },
                        e -> {

                        }
                ));
    }


    /**
     * Reports whether the active domain already holds cached features or categories, without going
     * to the network.
     */
    public boolean isActiveDomainDataAvailable() {

        return checkIfFeaturesAvailable();
    }

    private boolean checkIfFeaturesAvailable() {

        Domain domain = DomainManager.getActiveDomain();

        ArrayList<HomeCategory> arrayHomeCategories = domain.getHomeCategories();
        HashMap<String, Feature> mapFeatures = domain.getFeatures();

        LogDisplayer.getInstance().displayLogMessage(
                TAG,
                "checkIfFeaturesAvailable active domain : " + domain.getId() + " " +
                        domain.getFeatures().size() + " " + domain.getHomeCategories().size());

        // The result is false only when both the categories and the features are null or empty.
        // For example, 0 categories and 3 features still gives true.
        if (
                (arrayHomeCategories == null || arrayHomeCategories.isEmpty())
                        &&
                        (mapFeatures == null || mapFeatures.isEmpty())) {

            return false;
        }

        LogDisplayer.getInstance().displayLogMessage(TAG, "checkIfFeaturesAvailable TRUE");
        return true;

    }




    /**
     * Sends a broadcast that carries only an action, with no extras.
     */
    private void sendLocalBroadcast(String action) {

        Intent i = new Intent();
        i.setAction(action);
        LocalBroadcastManager.getInstance(App.get()).sendBroadcast(i);
    }

    /**
     * Always uses the APP_UPDATE_NEEDED action, carrying the extras title, body, button and url.
     */
    private void sendLocalBroadcast(String title, String message, String button, String URL) {

        Intent i = new Intent();
        i.setAction("mobi.ixtevan.foochat.action.APP_UPDATE_NEEDED");
        i.putExtra("title", title);
        i.putExtra("body", message);
        i.putExtra("button", button);
        i.putExtra("url", URL);

        LocalBroadcastManager.getInstance(App.get()).sendBroadcast(i);
    }
}

/*
 * Routes the app at start-up: a logged-out user goes to a login screen, and a logged-in one waits
 * for domain data before going on to the intro or main screen. When an active domain and its data
 * already exist, a background sync starts and the chime plays, then navigation follows. Otherwise
 * it starts a sync, listens for local broadcasts, and goes on, shows a retry panel, logs out or
 * shows an update dialog by action. isReceiverRegistered guards registration, and the static
 * MediaPlayer is released in onDestroy.
 */
package mobi.ixtevan.raylibrary.features.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.LoginEmailActivity;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.activity.intro.IntroActivity;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity;
import mobi.ixtevan.raylibrary.features.launcher.data_sync.LauncherDataSyncManager;
import mobi.ixtevan.raylibrary.utils.ResourceUtils;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.update.UpdateUtils;
import mobi.ixtevan.raylibrary.xmpp.management.RayChatHandler;

public class LauncherActivity extends RayBaseActivity {

    /**
     * Its isActiveDomainDataAvailable result picks the start-up branch, and syncUserDomains
     * reports outcomes as local broadcasts that syncBroadcastReceiver handles.
     */
    public LauncherDataSyncManager launcherDataSyncManager = new LauncherDataSyncManager();

    /**
     * Keeps register and unregister idempotent across retries, finish and onDestroy.
     */
    private boolean isReceiverRegistered = false;
    private boolean isLogOut = false;

    /**
     * Static, so it is shared by all instances; onDestroy releases it and sets it to null.
     */
    private static MediaPlayer mediaPlayer;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_launcher;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        // Read in preGUI so the flag is set before GUI runs.
        if (getIntent().hasExtra("isLogOut")) {
            isLogOut = getIntent().getBooleanExtra("isLogOut", false);
        }
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // After a logout the chat handler is cleared before the session is checked.
        if (isLogOut) {
            RayChatHandler.getInstance().clearChatHandler();
        }
        showSplashLoading();
        checkActiveSession();
        FirebaseAnalytics.getInstance(this);
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent());
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering on finish stops broadcasts from acting on a closing activity; the flag
        // makes the later call in onDestroy a no-op.
        unregisterLocalReceiver();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver();
        if (mediaPlayer != null) {
            // Listeners are removed before release so a leftover callback cannot start navigation.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }
    private void displayDataSyncFailed() {
        findViewById(R.id.llError).setVisibility(View.VISIBLE);
        // Retry registers the receiver again, a no-op if it is still registered, restarts the sync
        // and hides the error panel.
        findViewById(R.id.btnRetry).setOnClickListener(view -> {
            startSync(true);
            showSplashLoading();
        });
    }

    private void showSplashLoading() {
        findViewById(R.id.llError).setVisibility(View.GONE);
    }

    private void checkActiveSession() {
        if(!S.prefs.isLoggedIn(this)) {
            redirectToLogin();
        } else {
            checkActiveDomain();
        }
    }

    private void redirectToLogin() {
        if (AppConfig.isLoginWithPhoneNumberFlow()) {
            startActivity(new Intent(this, AuthenticationActivity.class));
        } else {
            startActivity(new Intent(this, LoginEmailActivity.class));
        }
        finish();
    }

    private void redirectToNextActivity(boolean isForDemoMode) {
        // Waits 300 ms in the cached-data path when no chime plays and 0 ms otherwise; finish
        // keeps Back from returning to the launcher.
        new Handler().postDelayed(() -> {
            if (AppConfig.showTutorialScreen) {
                startActivity(new Intent(getBaseContext(), IntroActivity.class));
            } else {
                startActivity(new Intent(getBaseContext(), MainActivity.class));
            }
            finish();
        }, isForDemoMode ? 300 : 0);
    }

    /**
     * The chime plays only in normal ringer mode and when a chime resource id is non-zero;
     * otherwise navigation starts at once. Completion, a player error or any exception in this
     * block each lead to redirectToNextActivity, so start-up moves on either way.
     */
    private void checkAndPlayAppChime(boolean isForDemoMode) {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int ringerMode = audioManager.getRingerMode();
            if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                int resId = ResourceUtils.getAppChimeResId();
                if (resId != 0) {
                    mediaPlayer = MediaPlayer.create(this, resId);
                    mediaPlayer.setOnCompletionListener(mediaPlayer1 -> {
                        mediaPlayer1.release();
                        redirectToNextActivity(false);
                    });

                    mediaPlayer.setOnErrorListener((mediaPlayer12, what, extra) -> {
                        mediaPlayer12.release();
                        redirectToNextActivity(false);
                        return false;
                    });

                    mediaPlayer.start();
                } else {
                    redirectToNextActivity(isForDemoMode);
                }
            } else {
                redirectToNextActivity(isForDemoMode);
            }
        } catch (Exception e) {
            redirectToNextActivity(false);
        }
    }

    private void checkActiveDomain() {
        // Without an active domain, a full sync runs and navigation waits for its broadcasts.
        if (DomainManager.getActiveDomain() != null) {
            checkActiveDomainData();
        } else {
            startSync(true);
        }
    }

    private void checkActiveDomainData() {
        // With data cached, the sync runs without the receiver, so navigation does not wait for it
        // or react to its result.
        if (launcherDataSyncManager.isActiveDomainDataAvailable()) {
            startSync(false);
            checkAndPlayAppChime(true);
        } else {
            startSync(true);
        }
    }

    private void startSync(boolean registerForLocalBroadcast) {
        if (registerForLocalBroadcast) {
            registerLocalBroadcastReceiver();
        }
        launcherDataSyncManager.syncUserDomains();
    }

    private void registerLocalBroadcastReceiver() {
        if (!isReceiverRegistered){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("mobi.ixtevan.foochat.action.DOMAINS_SYNC_ERROR");
            intentFilter.addAction("mobi.ixtevan.foochat.action.DOMAINS_SYNC_COMPLETED");
            intentFilter.addAction("mobi.ixtevan.foochat.action.DOMAINS_UNAVAILABLE");
            intentFilter.addAction("mobi.ixtevan.foochat.action.DOMAIN_DATA_SYNC_COMPLETED");
            intentFilter.addAction("mobi.ixtevan.foochat.action.DOMAIN_DATA_SYNC_ERROR");
            intentFilter.addAction("mobi.ixtevan.foochat.action.APP_UPDATE_NEEDED");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(syncBroadcastReceiver, intentFilter);
        }

        // Set outside the guard; the value is true either way after this call.
        isReceiverRegistered = true;
    }

    public void unregisterLocalReceiver() {
        if (isReceiverRegistered) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(syncBroadcastReceiver);
            isReceiverRegistered = false;
        }
    }

    private final BroadcastReceiver syncBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null action is ignored, and actions are matched ignoring case.
            if (action != null) {
                if (action.equalsIgnoreCase("mobi.ixtevan.foochat.action.DOMAINS_SYNC_ERROR")) {
                    displayDataSyncFailed();
                } else if (action.equalsIgnoreCase("mobi.ixtevan.foochat.action.DOMAINS_UNAVAILABLE")) {
                    explicitLogout();
                } else if (action.equalsIgnoreCase("mobi.ixtevan.foochat.action.DOMAIN_DATA_SYNC_COMPLETED")) {
                    checkAndPlayAppChime(false);
                } else if (action.equalsIgnoreCase("mobi.ixtevan.foochat.action.DOMAIN_DATA_SYNC_ERROR")) {
                    displayDataSyncFailed();
                } else if(action.equalsIgnoreCase("mobi.ixtevan.foochat.action.APP_UPDATE_NEEDED")){
                    // The update dialog is given the broadcast intent along with its extras.
                    UpdateUtils.displayUpdateAppDialog(LauncherActivity.this, intent);
                }
            }
        }
    };
}

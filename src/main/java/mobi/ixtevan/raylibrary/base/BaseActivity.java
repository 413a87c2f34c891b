/*
 * Provides the shared skeleton for this library's activities. onCreate runs a fixed sequence:
 * preGUI, setContentView with the id from getContentView, the Foo.Activity hook, then GUI and
 * postGUI; the other lifecycle callbacks are also forwarded to Foo.Activity. A local "logout"
 * receiver calls the subclass's performLogout. Fragment helpers place fragments in R.id.container
 * and name them by class, so backToFragment can pop by class. handleApiErrorResponseByType turns
 * typed API errors into dialogs or session handling.
 */
package mobi.ixtevan.raylibrary.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import mobi.ixtevan.framework.Foo;
import mobi.ixtevan.framework.feature.overlay.FeatureActivityOverlay;
import mobi.ixtevan.http.FooPetition;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorDialogData;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorResponse;
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity;
import mobi.ixtevan.raylibrary.utils.DialogUtils;
import mobi.ixtevan.raylibrary.utils.api.ApiUtils;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Refers to the activity itself and is assigned at construction, so subclasses can hand it
     * wherever a Context is needed.
     */
    protected Context mContext = this;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preGUI runs before the layout exists, so the default security provider check happens
        // before any view is created. Foo sees onCreate only after setContentView and before the
        // subclass binds views in GUI.
        preGUI(savedInstanceState);
        setContentView(getContentView(savedInstanceState));
        Foo.Activity.onCreate(this, savedInstanceState);
        GUI(savedInstanceState);
        postGUI(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Foo.Activity.onStart(this);
    }

    @Override
    protected void onStop() {
        // Teardown callbacks notify Foo before calling super, mirroring the setup callbacks, which
        // call super first.
        Foo.Activity.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Foo.Activity.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Foo.Activity.onPause(this);
        // Unregistering here, paired with registering in onResume, means this activity only
        // receives a logout broadcast while it is resumed. One sent while it is paused does not
        // reach it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLogoutReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Foo.Activity.onResume(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mLogoutReceiver, new IntentFilter("logout"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Foo.Activity.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public abstract int getContentView(Bundle savedInstance);

    public void preGUI(Bundle intent) {
        if (FooPetition.isShouldUpdateSecurityProvider())
            FooPetition.updateAndroidSecurityProvider(this);
    }

    public abstract void GUI(Bundle intent);

    public void postGUI(Bundle intent) {

    }

    protected BroadcastReceiver mLogoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            performLogout();
        }
    };

    protected abstract void performLogout();

    public void showLoader() {
        // The cast throws ClassCastException if the feature registered under
        // R.id.feature_overlay_loader is not a FeatureActivityOverlay.
        FeatureActivityOverlay loader = (FeatureActivityOverlay) Foo.get(R.id.feature_overlay_loader);
        loader.showOverlay(this);
    }

    public void hideLoader() {
        FeatureActivityOverlay loader = (FeatureActivityOverlay) Foo.get(R.id.feature_overlay_loader);
        loader.hideOverlay(this);
    }

    /**
     * The overload chain defaults to addToStack true, withAnim true and transitionType 0, so
     * addFragment(f) is an animated add placed on the back stack.
     */
    public void addFragment(Fragment fragment) {
        addFragment(fragment, true);
    }

    public void addFragment(Fragment fragment, boolean addToStack) {
        addFragment(fragment, addToStack, true);
    }

    public void addFragment(Fragment fragment, boolean addToStack, boolean withAnim) {
        addFragment(fragment, addToStack, withAnim, 0);
    }

    public void addFragment(Fragment fragment, boolean addToStack, boolean withAnim, int transitionType) {
        FragmentTransaction tr = getFragmentTransaction(withAnim, transitionType);
        // The tag and the back-stack name are both the fully qualified class name, which is what
        // backToFragment searches for. Two instances of one class therefore share a name.
        tr.add(R.id.container, fragment, fragment.getClass().getName());
        if (addToStack) {
            tr.addToBackStack(fragment.getClass().getName());
        }
        // commitAllowingStateLoss lets the commit proceed after the activity has saved its state.
        // The cost is that the change can be lost if the activity is later restored from that
        // state.
        tr.commitAllowingStateLoss();

    }

    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, true);
    }

    public void replaceFragment(Fragment fragment, boolean addToStack) {
        replaceFragment(fragment, addToStack, true);
    }

    public void replaceFragment(Fragment fragment, boolean addToStack, boolean withAnim) {
        replaceFragment(fragment, addToStack, withAnim, 0);
    }

    public void replaceFragment(Fragment fragment, boolean addToStack, boolean withAnim, int transitionType) {
        FragmentTransaction tr = getFragmentTransaction(withAnim, transitionType);
        tr.replace(R.id.container, fragment, fragment.getClass().getName());
        if (addToStack) {
            tr.addToBackStack(fragment.getClass().getName());
        }
        tr.commitAllowingStateLoss();
    }


    public void pop() {
        // A null name combined with POP_BACK_STACK_INCLUSIVE empties the whole back stack, not
        // just the top entry.
        backToFragment(null);
    }

    public void backToFragment(Class<? extends Fragment> frag) {
        // Pops synchronously down to and including the most recent entry named after the given
        // class. If no entry has that name, nothing is popped and the ignored result is false.
        getSupportFragmentManager().popBackStackImmediate(frag != null ? frag.getName() : null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private FragmentTransaction getFragmentTransaction(boolean withAnim, int transitionType) {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        // With withAnim false there are no custom animations, whatever transitionType is. Any
        // value other than 3, including the default 0, uses the horizontal set with its own pop
        // animations. Value 3 supplies only enter and exit animations, so popping back is
        // unanimated.
        if (withAnim) {
            // transition type 3 slides the fragment in from the bottom
            if (transitionType != 3) {
                tr.setCustomAnimations(R.anim.slide_in_left,
                        R.anim.slide_out_right,
                        R.anim.back_slide_in_left,
                        R.anim.back_slide_out_right);
            } else {
                tr.setCustomAnimations(R.anim.slide_in_up,
                        R.anim.slide_out_down);
            }
        }
        return tr;
    }

    public void showMessage(int message) {
        DialogUtils.showMessage(this, message);
    }

    public void handleApiErrorResponseByType(Throwable throwable) {
        // Throwables that are not ApiErrorResponse, and types without a case, are ignored.
        // NO_NETWORK and BAD_RESPONSE show a fixed local message, while UPDATE_NEEDED and
        // BAD_REQUEST show the dialog data carried by the response.
        if (throwable instanceof ApiErrorResponse) {
            ApiErrorResponse apiErrorResponse = (ApiErrorResponse) throwable;
            switch (apiErrorResponse.getType()) {
                case NO_NETWORK:
                    ApiUtils.showErrorDialog(this, new ApiErrorDialogData(getString(R.string.please_check_your_connection_and_try_again)));
                    break;
                case BAD_RESPONSE:
                    ApiUtils.showErrorDialog(this, new ApiErrorDialogData(getString(R.string.bad_request_message)));
                    break;
                case INVALID_SESSION:
                    ApiUtils.handleInvalidSession(this);
                    break;
                case UPDATE_NEEDED:
                    ApiUtils.showUpdateDialog(this, apiErrorResponse.getDialogData());
                    break;
                case BAD_REQUEST:
                    ApiUtils.showErrorDialog(this, apiErrorResponse.getDialogData());
                    break;
                case INCOMPLETE_REGISTRATION:
                    AuthenticationActivity.showIncompleteRegistrationDialog(this, false);
                    break;
            }
        }
    }
}

/*
 * Gives this library's fragments a common setup and a bridge to their host activity. When the view
 * is created, it configures a RayToolbar found under R.id.toolbar with the subclass's
 * toolbarConfig and sends an analytics screen named by getGAName. Navigation and error handling
 * are forwarded to the host, which must be a BaseActivity. If it is not, navigation throws and
 * error handling silently does nothing.
 */
package mobi.ixtevan.raylibrary.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.analytics.Analytics;
import mobi.ixtevan.raylibrary.utils.DialogUtils;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public abstract class BaseFragment extends Fragment {
    /**
     * Stays null when the layout has no R.id.toolbar view or that view is not a RayToolbar, so any
     * use must check for null as setBigTitle does.
     */
    protected RayToolbar toolbar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View headerView = view.findViewById(R.id.toolbar);
        if (headerView instanceof RayToolbar) {
            toolbar = (RayToolbar) headerView;
            toolbar.setupHeader(requireActivity(), toolbarConfig());
        }
        // Sending google analytics screen name event
        Analytics.sendScreen(requireActivity(), getGAName());
    }

    /**
     * The host activity, or null while the fragment is not attached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public boolean consumeBackPress() {
        return false;
    }

    protected void onBackPressed() {
        // Returns early when detached, since requireActivity below would otherwise throw
        // IllegalStateException.
        if (getLifecycleActivity() == null) return;
        S.hideKeyboardNew(getContext(), getView());
        requireActivity().onBackPressed();
    }

    protected void setBigTitle(String title) {
        // A null or empty title is ignored, leaving the current title in place.
        if (TextUtils.isEmpty(title)) return;
        if (toolbar != null)
            toolbar.setmTitleBig(title);
    }

    public void addFragment(Fragment fragment) {
        addFragment(fragment, true);
    }

    public void addFragment(Fragment fragment, boolean addToStack) {
        addFragment(fragment, addToStack, true);
    }

    public void addFragment(Fragment fragment, boolean addToStack, boolean withAnim) {
        addFragment(fragment, addToStack, withAnim, 0);
    }

    /**
     * A detached fragment also takes the throw branch, because getLifecycleActivity then returns
     * null and null is never an instance of BaseActivity.
     */
    public void addFragment(Fragment fragment, boolean addToStack, boolean withAnim, int transitionType) {
        if (getLifecycleActivity() instanceof BaseActivity) {
            ((BaseActivity) getLifecycleActivity()).addFragment(fragment, addToStack, withAnim, transitionType);
        } else {
            throw new RuntimeException("Host activity must be instance of BaseActivity");
        }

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
        if (getLifecycleActivity() instanceof BaseActivity) {
            ((BaseActivity) getLifecycleActivity()).replaceFragment(fragment, addToStack, withAnim, transitionType);
        } else {
            throw new RuntimeException("Host activity must be instance of BaseActivity");
        }
    }

    public void handleApiErrorResponseByType(Throwable throwable) {
        // Unlike navigation, a detached fragment or a host of another type makes this a silent
        // no-op, so the error is dropped.
        if (getLifecycleActivity() instanceof BaseActivity) {
            ((BaseActivity) getLifecycleActivity()).handleApiErrorResponseByType(throwable);
        }
    }

    /**
     * Empty by default; nothing in this class calls these hooks itself.
     */
    public void onScrollToTop() {
    }

    public void onScreenSelectedFromBottomTabs() {
    }

    public void showMessage(int message) {
        DialogUtils.showMessage(getContext(), message);
    }

    protected abstract ToolbarConfig toolbarConfig();

    public abstract String getGAName();
}

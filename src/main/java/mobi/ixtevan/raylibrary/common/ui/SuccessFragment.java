/*
 * Shows a success screen with a close icon that goes back and an optional message, and it sets no
 * toolbar and no analytics name. The message travels through the arguments bundle and is only
 * applied in postGUI when non-empty, otherwise the layout's own text stays.
 */
package mobi.ixtevan.raylibrary.common.ui;

import android.os.Bundle;
import android.text.TextUtils;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.rayui.FFTextView;

public class SuccessFragment extends RayBaseFragment {
    private static final String KEY_SUCCESS_MESSAGE = "KEY_SUCCESS_MESSAGE";

    public static SuccessFragment newInstance() {
        return newInstance(null);
    }

    /**
     * successMessage is a string resource id, resolved through App.get() when the fragment is
     * created, so the stored text keeps the locale in effect at that moment.
     */
    public static SuccessFragment newInstance(int successMessage) {
        return newInstance(App.get().getString(successMessage));
    }

    public static SuccessFragment newInstance(String successMessage) {
        SuccessFragment fragment = new SuccessFragment();
        // A null or empty message sets no arguments at all, which postGUI treats the same as
        // having no message.
        if (!TextUtils.isEmpty(successMessage)) {
            Bundle args = new Bundle();
            args.putString(KEY_SUCCESS_MESSAGE, successMessage);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getContentView(Bundle state) {
        return R.layout.fragment_success;
    }

    @Override
    public void postGUI(Bundle state) {
        super.postGUI(state);
        // Closing reuses the back-press path rather than a separate dismissal.
        findViewById(R.id.closeIcon).setOnClickListener(v -> onBackPressed());
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(KEY_SUCCESS_MESSAGE)))
            ((FFTextView)findViewById(R.id.successMessage)).setText(getArguments().getString(KEY_SUCCESS_MESSAGE));
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    public String getGAName() {
        return null;
    }
}

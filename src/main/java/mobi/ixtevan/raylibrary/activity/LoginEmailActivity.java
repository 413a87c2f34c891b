package mobi.ixtevan.raylibrary.activity;

import android.os.Bundle;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The email login screen, opened when the app config's login type is not the phone number. Nothing
 * in the app describes this login (no email login call exists), so the screen only shows that it
 * is not available.
 */
public class LoginEmailActivity extends RayBaseActivity {

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_email;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(R.string.login_with_email, RayToolbar.Type.MAIN, false);
    }

    @Override
    public String getGAName() {
        return "Login Email Screen";
    }
}

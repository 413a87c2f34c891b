package mobi.ixtevan.raylibrary.activity;

import android.os.Bundle;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Tells the user that the phone number in extra "PHONE" may not log in.
 */
public class LoginBlockedActivity extends RayBaseActivity {

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_blocked;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig("", RayToolbar.Type.SUB, true);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        String phone = getIntent().getStringExtra("PHONE");
        TextView message = findViewById(R.id.textView_blocked_message);
        message.setText(getString(R.string.login_blocked_message, phone != null ? phone : ""));
    }
}

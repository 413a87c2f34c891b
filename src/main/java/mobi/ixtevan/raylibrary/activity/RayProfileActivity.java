/*
 * Shows another user's profile from a User carried in the launching intent. openUserProfile stores
 * it under EXTRA_USER, preGUI reads it back before GUI runs, and GUI fills the name and avatar and
 * wires the email button. When no user arrived, the screen closes.
 */
package mobi.ixtevan.raylibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.object.chat.User;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.SendEmailDialog;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFTextView;

/**
 * Another user's profile: picture and name, and a button to email them (SendEmailDialog).
 */
public class RayProfileActivity extends RayBaseActivity {

    /**
     * Intent key shared by openUserProfile, which writes the User, and preGUI, which reads it
     * back.
     */
    private static final String EXTRA_USER = "EXTRA_USER";

    private User user;

    /**
     * Nothing happens for a null context or user (e.g. a contact that is not stored).
     */
    public static void openUserProfile(Context context, User user) {
        if (context == null || user == null) return;
        context.startActivity(new Intent(context, RayProfileActivity.class).putExtra(EXTRA_USER, user));
    }

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        // Null when the activity is started without this extra; GUI checks for that case.
        user = (User) getIntent().getSerializableExtra(EXTRA_USER);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_ray_profile;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(R.string.profile, RayToolbar.Type.SUB, true);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // With no user there is nothing to show, so the screen finishes and returns before any
        // view is filled or any getter runs on null.
        if (user == null) {
            finish();
            return;
        }
        ((FFTextView) findViewById(R.id.textView_user_name)).setText(user.getDisplayName());
        ((RoundedImageView) findViewById(R.id.imageView_user)).setImageUrl(user.getAvatarurl(),
                R.drawable.small_profile_placeholder);
        // The dialog gets the profile through its arguments: is_community false marks it as a
        // user, and id, title and image come from the same User shown on screen.
        findViewById(R.id.textView_send_email).setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putBoolean("is_community", false);
            args.putString("image", user.getAvatarurl());
            args.putString("title", user.getDisplayName());
            args.putString("id", user.getId());
            SendEmailDialog dialog = new SendEmailDialog();
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "send_email");
        });
    }
}

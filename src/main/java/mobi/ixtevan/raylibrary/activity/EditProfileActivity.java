/*
 * Hosts ProfileFragment in a plain fragment container. It picks one of two forms from an intent
 * flag: the stored user's profile for editing, or a registration form built from a login response
 * passed as text. The registration form falls back to the stored user, with no extra fields, when
 * that response or its user cannot be read.
 */
package mobi.ixtevan.raylibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.features.authentication.model.LoginRegisterResponse;
import mobi.ixtevan.raylibrary.features.profile.ui.ProfileFragment;
import mobi.ixtevan.raylibrary.object.User;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;

/**
 * The profile form (ProfileFragment): editing the logged-in user's profile, or, opened through
 * openCompleteRegistrationFlow, completing a new user's registration with the fields the login
 * response asked for.
 */
public class EditProfileActivity extends RayBaseActivity {

    /**
     * These are the intent keys that openCompleteRegistrationFlow writes and
     * completeRegistrationForm reads.
     */
    private static final String EXTRA_COMPLETE_REGISTRATION = "EXTRA_COMPLETE_REGISTRATION";
    private static final String EXTRA_RESPONSE = "EXTRA_RESPONSE";
    private static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";
    private static final String EXTRA_REFERRAL_CODE = "EXTRA_REFERRAL_CODE";

    /**
     * response is the login/register response body as text (user, static_fields,
     * dynamic_fields); the referral code may be null or empty.
     */
    public static void openCompleteRegistrationFlow(Context context, String response, String phoneNumber,
                                                    String referralCode) {
        // With no context, nothing is opened.
        if (context == null) return;
        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtra(EXTRA_COMPLETE_REGISTRATION, true);
        intent.putExtra(EXTRA_RESPONSE, response);
        intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
        intent.putExtra(EXTRA_REFERRAL_CODE, referralCode);
        context.startActivity(intent);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // After a recreation the fragment manager restores the form itself.
        if (savedInstanceState != null) return;
        // Without the registration flag, the extra defaults to false and the edit form opens.
        replaceFragment(getIntent().getBooleanExtra(EXTRA_COMPLETE_REGISTRATION, false)
                ? completeRegistrationForm() : editProfileForm(), false, false);
    }

    private ProfileFragment editProfileForm() {
        User user = S.prefs.getUserProfile();
        // The phone number comes from the stored profile and is passed as "" when there is no
        // user, profile or number.
        String phoneNumber = user != null && user.getProfile() != null ? user.getProfile().getMobileNumber() : null;
        return ProfileFragment.Companion.newInstance(false, user, null, null, null,
                phoneNumber != null ? phoneNumber : "");
    }

    private ProfileFragment completeRegistrationForm() {
        LoginRegisterResponse response = null;
        try {
            // A missing response extra is a null string, which Gson turns into a null response
            // rather than an exception.
            response = App.getAppComponent().customGson()
                    .fromJson(getIntent().getStringExtra(EXTRA_RESPONSE), LoginRegisterResponse.class);
        } catch (RuntimeException e) {
            // unreadable response: the form opens with the stored user and no extra fields
        }
        User user = S.prefs.getUserProfile();
        if (response != null && response.getUser() != null) {
            try {
                // The response's user is turned back into text and parsed into a JSONObject,
                // because User is built from one.
                user = new User(new JSONObject(response.getUser().toString()));
            } catch (Exception e) {
                // keeps the stored user
            }
        }
        String phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        // An unreadable response passes null for both the static and the dynamic fields. A missing
        // phone number is passed as "".
        return ProfileFragment.Companion.newInstance(true, user, getIntent().getStringExtra(EXTRA_REFERRAL_CODE),
                response != null ? response.getStaticFields() : null,
                response != null ? response.getDynamicFields() : null,
                phoneNumber != null ? phoneNumber : "");
    }
}

/*
 * Builds the settings screen once in GUI through view binding, then refreshes the profile header
 * in onResume. Entries that depend on the config or on the stored user are hidden with GONE, so
 * they leave no gap. Click actions either start other screens, hand LandlordFragment to
 * FragmentContainerActivity, or confirm and then log out. onResume reads the binding that GUI
 * sets, so GUI must have run first.
 */
package mobi.ixtevan.raylibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.databinding.ActivitySettingsBinding;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord.LandlordFragment;
import mobi.ixtevan.raylibrary.object.Domain;
import mobi.ixtevan.raylibrary.object.Profile;
import mobi.ixtevan.raylibrary.object.User;
import mobi.ixtevan.raylibrary.utils.DialogUtils;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The user's settings, opened from the home header: the profile and community, and the account
 * entries the More tab also offers (profile, terms, logout). Only entries whose screen the app has
 * show: the credit cards as the config says, the landlord's dashboard for a landlord; the layout
 * hides the others.
 */
public class SettingsActivity extends RayBaseActivity {

    /**
     * Assigned in GUI; onResume dereferences it, so it is only valid after GUI has bound it.
     */
    private ActivitySettingsBinding binding;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_settings;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(R.string.settings, RayToolbar.Type.SUB, true);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        // The layout from getContentView is the first child of the system content frame. Binding
        // to it, rather than inflating again, reuses the views super.GUI already set the toolbar
        // on.
        binding = ActivitySettingsBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

        Domain domain = DomainManager.getActiveDomain();
        // With no active domain, the company name is left empty instead of failing.
        binding.textViewCompanyName.setText(domain != null ? domain.getName() : "");
        S.prefs.setBuildVersionName(this, binding.versionTextView);
        binding.textViewCreditCard.setVisibility(AppConfig.showCreditCardSettings ? View.VISIBLE : View.GONE);
        User user = S.prefs.getUserProfile();
        // One value drives both the entry and its separator, so they always show or hide together;
        // a missing stored user counts as not a landlord.
        int landlord = user != null && user.isLandlord() ? View.VISIBLE : View.GONE;
        binding.landlord.setVisibility(landlord);
        binding.landlordSeparator.setVisibility(landlord);

        // Shared by the header and the account-data entry, so both open the same editable profile
        // screen.
        View.OnClickListener openProfile = v -> startActivity(new Intent(this, EditProfileActivity.class)
                .putExtra("is_required", true)
                .putExtra("is_editable", true));
        binding.layoutProfileInfo.setOnClickListener(openProfile);
        binding.textViewAccountData.setOnClickListener(openProfile);
        binding.textViewCreditCard.setOnClickListener(v ->
                startActivity(new Intent(this, CreditCardActivity.class).putExtra("isPayment", false)));
        // FragmentContainerActivity rebuilds the fragment from its class name and arguments, so
        // this instance only supplies those.
        binding.landlord.setOnClickListener(v -> FragmentContainerActivity.openFragment(this, new LandlordFragment()));
        binding.textViewTermsAndConditions.setOnClickListener(v ->
                startActivity(new Intent(this, PolicyActivity.class).putExtra("url", AppConfig.policyUrl)));
        // Logout asks first; only the confirm button runs explicitLogout, and the cancel button
        // gets a null action.
        binding.textViewLogout.setOnClickListener(v -> DialogUtils.showConfirmationWithNeutralBtnDialog(this,
                getString(R.string.logout), getString(R.string.logout_message), getString(R.string.logout),
                this::explicitLogout, getString(R.string.cancel), null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every return, so edits made in the profile screen show here.
        User user = S.prefs.getUserProfile();
        // With no stored user, or a user without a profile, the name is set empty and the image
        // gets a null URL with the placeholder.
        Profile profile = user != null ? user.getProfile() : null;
        binding.textViewProfileName.setText(profile != null ? profile.getFullname() : "");
        binding.imageViewProfile.setImageUrl(profile != null ? profile.getImage() : null,
                R.drawable.small_profile_placeholder);
    }
}

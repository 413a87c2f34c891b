/*
 * Binds the views of the settings screen layout to typed fields, and wraps the toolbar's subtree
 * in its own RayToolbarBinding. The static inflate methods build the view tree and pass it to
 * bind, which looks up thirty-three required child views by id in a fixed order. bind stops at the
 * first view it cannot find and reports it by resource name; otherwise it hands every view to the
 * private constructor. The object holds no other state, and all its fields are final and set once.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;
import mobi.ixtevan.rayui.FFTextView;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imageViewProfile;

  @NonNull
  public final AppCompatTextView landlord;

  @NonNull
  public final View landlordSeparator;

  @NonNull
  public final ConstraintLayout layoutLogo;

  @NonNull
  public final ConstraintLayout layoutProfileInfo;

  @NonNull
  public final FFTextView logoText;

  @NonNull
  public final SwitchCompat switchCompatNotificationToggle;

  @NonNull
  public final AppCompatTextView textViewAccountData;

  @NonNull
  public final AppCompatTextView textViewChangePassword;

  @NonNull
  public final FFTextView textViewCompanyName;

  @NonNull
  public final AppCompatTextView textViewCreditCard;

  @NonNull
  public final AppCompatTextView textViewJoinAnExistingCommunity;

  @NonNull
  public final FFTextView textViewLanguage;

  @NonNull
  public final FFTextView textViewLogout;

  @NonNull
  public final FFTextView textViewManageAccount;

  @NonNull
  public final FFTextView textViewNotifications;

  @NonNull
  public final AppCompatTextView textViewPaymentSecurity;

  @NonNull
  public final FFTextView textViewProfileName;

  @NonNull
  public final AppCompatTextView textViewSelectLanguage;

  @NonNull
  public final AppCompatTextView textViewTermsAndConditions;

  @NonNull
  public final AppCompatTextView textViewWallet;

  /**
   * Unlike the other fields, this holds a binding for the toolbar's subtree rather than a view;
   * bind keeps no separate reference to the toolbar view itself.
   */
  @NonNull
  public final RayToolbarBinding toolbar;

  @NonNull
  public final FFTextView versionTextView;

  @NonNull
  public final View viewAcceptInvite;

  @NonNull
  public final View viewAccountData;

  @NonNull
  public final View viewChangePassword;

  @NonNull
  public final View viewLanguage;

  @NonNull
  public final View viewLayoutInfo;

  @NonNull
  public final View viewNotification;

  @NonNull
  public final View viewPaymentSecurity;

  @NonNull
  public final View viewSelectLanguage;

  @NonNull
  public final View viewTermsAndConditions;

  @NonNull
  public final View viewWallet;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imageViewProfile, @NonNull AppCompatTextView landlord,
      @NonNull View landlordSeparator, @NonNull ConstraintLayout layoutLogo,
      @NonNull ConstraintLayout layoutProfileInfo, @NonNull FFTextView logoText,
      @NonNull SwitchCompat switchCompatNotificationToggle,
      @NonNull AppCompatTextView textViewAccountData,
      @NonNull AppCompatTextView textViewChangePassword,
      @NonNull FFTextView textViewCompanyName, @NonNull AppCompatTextView textViewCreditCard,
      @NonNull AppCompatTextView textViewJoinAnExistingCommunity,
      @NonNull FFTextView textViewLanguage, @NonNull FFTextView textViewLogout,
      @NonNull FFTextView textViewManageAccount, @NonNull FFTextView textViewNotifications,
      @NonNull AppCompatTextView textViewPaymentSecurity, @NonNull FFTextView textViewProfileName,
      @NonNull AppCompatTextView textViewSelectLanguage,
      @NonNull AppCompatTextView textViewTermsAndConditions,
      @NonNull AppCompatTextView textViewWallet, @NonNull RayToolbarBinding toolbar,
      @NonNull FFTextView versionTextView, @NonNull View viewAcceptInvite,
      @NonNull View viewAccountData, @NonNull View viewChangePassword,
      @NonNull View viewLanguage, @NonNull View viewLayoutInfo, @NonNull View viewNotification,
      @NonNull View viewPaymentSecurity, @NonNull View viewSelectLanguage,
      @NonNull View viewTermsAndConditions, @NonNull View viewWallet) {
    this.rootView = rootView;
    this.imageViewProfile = imageViewProfile;
    this.landlord = landlord;
    this.landlordSeparator = landlordSeparator;
    this.layoutLogo = layoutLogo;
    this.layoutProfileInfo = layoutProfileInfo;
    this.logoText = logoText;
    this.switchCompatNotificationToggle = switchCompatNotificationToggle;
    this.textViewAccountData = textViewAccountData;
    this.textViewChangePassword = textViewChangePassword;
    this.textViewCompanyName = textViewCompanyName;
    this.textViewCreditCard = textViewCreditCard;
    this.textViewJoinAnExistingCommunity = textViewJoinAnExistingCommunity;
    this.textViewLanguage = textViewLanguage;
    this.textViewLogout = textViewLogout;
    this.textViewManageAccount = textViewManageAccount;
    this.textViewNotifications = textViewNotifications;
    this.textViewPaymentSecurity = textViewPaymentSecurity;
    this.textViewProfileName = textViewProfileName;
    this.textViewSelectLanguage = textViewSelectLanguage;
    this.textViewTermsAndConditions = textViewTermsAndConditions;
    this.textViewWallet = textViewWallet;
    this.toolbar = toolbar;
    this.versionTextView = versionTextView;
    this.viewAcceptInvite = viewAcceptInvite;
    this.viewAccountData = viewAccountData;
    this.viewChangePassword = viewChangePassword;
    this.viewLanguage = viewLanguage;
    this.viewLayoutInfo = viewLayoutInfo;
    this.viewNotification = viewNotification;
    this.viewPaymentSecurity = viewPaymentSecurity;
    this.viewSelectLanguage = viewSelectLanguage;
    this.viewTermsAndConditions = viewTermsAndConditions;
    this.viewWallet = viewWallet;
  }

  /**
   * Returns the same object that was passed to bind, or that inflate produced, narrowed to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning the parent instead of the new root; a non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching is done by hand, which requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the new root whether or not it was attached, so the same lookups and the same
    // failures apply in both cases.
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants, and the generic result is cast on assignment, so
   * a view that has the right id but the wrong class throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error after it, with id still
    // holding that view's id; finishing the block always returns, so the code after it runs only
    // after a break.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // absent only the earliest is reported; e.g. if both landlord and view_wallet are absent,
      // the error names landlord.
      id = R.id.imageView_profile;
      RoundedImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.landlord;
      AppCompatTextView landlord = ViewBindings.findChildViewById(rootView, id);
      if (landlord == null) {
        break missingId;
      }

      id = R.id.landlord_separator;
      View landlordSeparator = ViewBindings.findChildViewById(rootView, id);
      if (landlordSeparator == null) {
        break missingId;
      }

      // Lookups are not limited to direct children: each child's subtree is searched, so nested
      // containers such as this one, and the views inside them, are all found from the same root.
      id = R.id.layout_logo;
      ConstraintLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.layout_profile_info;
      ConstraintLayout layoutProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileInfo == null) {
        break missingId;
      }

      id = R.id.logo_text;
      FFTextView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      // The switch is only fetched like any other view; its checked state is neither read nor
      // changed here.
      id = R.id.switchCompat_notification_toggle;
      SwitchCompat switchCompatNotificationToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchCompatNotificationToggle == null) {
        break missingId;
      }

      id = R.id.textView_account_data;
      AppCompatTextView textViewAccountData = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountData == null) {
        break missingId;
      }

      id = R.id.textView_change_password;
      AppCompatTextView textViewChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangePassword == null) {
        break missingId;
      }

      id = R.id.textView_company_name;
      FFTextView textViewCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompanyName == null) {
        break missingId;
      }

      id = R.id.textView_credit_card;
      AppCompatTextView textViewCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditCard == null) {
        break missingId;
      }

      id = R.id.textView_join_an_existing_community;
      AppCompatTextView textViewJoinAnExistingCommunity = ViewBindings.findChildViewById(rootView, id);
      if (textViewJoinAnExistingCommunity == null) {
        break missingId;
      }

      id = R.id.textView_language;
      FFTextView textViewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textViewLanguage == null) {
        break missingId;
      }

      id = R.id.textView_logout;
      FFTextView textViewLogout = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogout == null) {
        break missingId;
      }

      id = R.id.textView_manage_account;
      FFTextView textViewManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewManageAccount == null) {
        break missingId;
      }

      id = R.id.textView_notifications;
      FFTextView textViewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotifications == null) {
        break missingId;
      }

      id = R.id.textView_payment_security;
      AppCompatTextView textViewPaymentSecurity = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentSecurity == null) {
        break missingId;
      }

      id = R.id.textView_profile_name;
      FFTextView textViewProfileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileName == null) {
        break missingId;
      }

      id = R.id.textView_select_language;
      AppCompatTextView textViewSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectLanguage == null) {
        break missingId;
      }

      id = R.id.textView_terms_and_conditions;
      AppCompatTextView textViewTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.textView_wallet;
      AppCompatTextView textViewWallet = ViewBindings.findChildViewById(rootView, id);
      if (textViewWallet == null) {
        break missingId;
      }

      // Fetched as a plain View because it is wrapped in a binding of its own on the next step;
      // only its presence is checked here.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // RayToolbarBinding.bind runs before the remaining lookups, so anything it throws for the
      // toolbar's own children surfaces before version_textView and the view_ entries are checked,
      // and it leaves this method without passing through the missing-view message below.
      RayToolbarBinding binding_toolbar = RayToolbarBinding.bind(toolbar);

      id = R.id.version_textView;
      FFTextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The ten view_ entries are fetched as plain View, so a view of any class with a matching id
      // passes the cast on assignment.
      id = R.id.view_accept_invite;
      View viewAcceptInvite = ViewBindings.findChildViewById(rootView, id);
      if (viewAcceptInvite == null) {
        break missingId;
      }

      id = R.id.view_account_data;
      View viewAccountData = ViewBindings.findChildViewById(rootView, id);
      if (viewAccountData == null) {
        break missingId;
      }

      id = R.id.view_change_password;
      View viewChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (viewChangePassword == null) {
        break missingId;
      }

      id = R.id.view_language;
      View viewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewLanguage == null) {
        break missingId;
      }

      id = R.id.view_layout_info;
      View viewLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewLayoutInfo == null) {
        break missingId;
      }

      id = R.id.view_notification;
      View viewNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewNotification == null) {
        break missingId;
      }

      id = R.id.view_payment_security;
      View viewPaymentSecurity = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentSecurity == null) {
        break missingId;
      }

      id = R.id.view_select_language;
      View viewSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectLanguage == null) {
        break missingId;
      }

      id = R.id.view_terms_and_conditions;
      View viewTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (viewTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.view_wallet;
      View viewWallet = ViewBindings.findChildViewById(rootView, id);
      if (viewWallet == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeeded; the root cast throws
      // ClassCastException if the layout's root is some other type, and the toolbar slot receives
      // the nested binding, not the toolbar view.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, imageViewProfile, landlord,
          landlordSeparator, layoutLogo, layoutProfileInfo, logoText, switchCompatNotificationToggle,
          textViewAccountData, textViewChangePassword, textViewCompanyName, textViewCreditCard,
          textViewJoinAnExistingCommunity, textViewLanguage, textViewLogout, textViewManageAccount,
          textViewNotifications, textViewPaymentSecurity, textViewProfileName, textViewSelectLanguage,
          textViewTermsAndConditions, textViewWallet, binding_toolbar, versionTextView,
          viewAcceptInvite, viewAccountData, viewChangePassword, viewLanguage, viewLayoutInfo,
          viewNotification, viewPaymentSecurity, viewSelectLanguage, viewTermsAndConditions,
          viewWallet);
    }
    // Runs only after a break; getResourceName maps the int id back to its package:type/entry
    // name, e.g. a missing logo text is reported by the name of R.id.logo_text rather than by a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

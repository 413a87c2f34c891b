/*
 * Gives typed access to the views of the fragment_more_screen layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass the root to bind. bind
 * checks twenty-three child ids in a fixed order, then builds the binding through the private
 * constructor. The root is exposed twice, through getRoot and through moreFragmentContainer, and
 * both refer to the same object. A missing child ends bind with a NullPointerException naming the
 * first absent id, so a returned binding has every field non-null.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.ActionWithIconView;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsView;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFTextView;

public final class FragmentMoreScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editViewProfile;

  @NonNull
  public final TitleWithActionsView entitySection;

  @NonNull
  public final TitleWithActionsView feedbackSection;

  @NonNull
  public final LinearLayout followeesLayout;

  @NonNull
  public final TextView followersLabelText;

  @NonNull
  public final LinearLayout followersLayout;

  @NonNull
  public final TextView followersText;

  @NonNull
  public final LinearLayout followershipLayout;

  @NonNull
  public final TextView followingLabelText;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FFTextView logoText;

  @NonNull
  public final TitleWithActionsView manageAccountSection;

  /**
   * Same object as rootView; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout moreFragmentContainer;

  @NonNull
  public final ActionWithIconView myPosts;

  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final ActionWithIconView referrals;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Typed only as View, so any view class with this id is accepted at lookup.
   */
  @NonNull
  public final View separator;

  /**
   * Bound directly as a RayToolbar view, unlike the layouts here that wrap an included toolbar in
   * RayToolbarBinding.
   */
  @NonNull
  public final RayToolbar toolbar;

  @NonNull
  public final RoundedImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CustomImageView userProfileQr;

  @NonNull
  public final FFTextView versionTextView;

  /**
   * Takes every view as already checked non-null; bind is its only caller.
   */
  private FragmentMoreScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editViewProfile, @NonNull TitleWithActionsView entitySection,
      @NonNull TitleWithActionsView feedbackSection, @NonNull LinearLayout followeesLayout,
      @NonNull TextView followersLabelText, @NonNull LinearLayout followersLayout,
      @NonNull TextView followersText, @NonNull LinearLayout followershipLayout,
      @NonNull TextView followingLabelText, @NonNull TextView followingText,
      @NonNull Guideline guideline, @NonNull FFTextView logoText,
      @NonNull TitleWithActionsView manageAccountSection,
      @NonNull ConstraintLayout moreFragmentContainer, @NonNull ActionWithIconView myPosts,
      @NonNull ConstraintLayout profileContainer, @NonNull ActionWithIconView referrals,
      @NonNull NestedScrollView scrollview, @NonNull View separator, @NonNull RayToolbar toolbar,
      @NonNull RoundedImageView userImage, @NonNull TextView userName,
      @NonNull CustomImageView userProfileQr, @NonNull FFTextView versionTextView) {
    this.rootView = rootView;
    this.editViewProfile = editViewProfile;
    this.entitySection = entitySection;
    this.feedbackSection = feedbackSection;
    this.followeesLayout = followeesLayout;
    this.followersLabelText = followersLabelText;
    this.followersLayout = followersLayout;
    this.followersText = followersText;
    this.followershipLayout = followershipLayout;
    this.followingLabelText = followingLabelText;
    this.followingText = followingText;
    this.guideline = guideline;
    this.logoText = logoText;
    this.manageAccountSection = manageAccountSection;
    this.moreFragmentContainer = moreFragmentContainer;
    this.myPosts = myPosts;
    this.profileContainer = profileContainer;
    this.referrals = referrals;
    this.scrollview = scrollview;
    this.separator = separator;
    this.toolbar = toolbar;
    this.userImage = userImage;
    this.userName = userName;
    this.userProfileQr = userProfileQr;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through the
    // addView below. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block to the throw after it. For example, if
    // the first twelve lookups succeed and manage_account_section is missing, id holds
    // R.id.manage_account_section, the exception names it, and the remaining lookups never run.
    missingId: {
      id = R.id.edit_view_profile;
      // findChildViewById is generic, so a view with this id but an unrelated class fails with
      // ClassCastException at this assignment rather than reaching the null check.
      TextView editViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (editViewProfile == null) {
        break missingId;
      }

      id = R.id.entity_section;
      TitleWithActionsView entitySection = ViewBindings.findChildViewById(rootView, id);
      if (entitySection == null) {
        break missingId;
      }

      id = R.id.feedback_section;
      TitleWithActionsView feedbackSection = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSection == null) {
        break missingId;
      }

      id = R.id.followees_layout;
      LinearLayout followeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (followeesLayout == null) {
        break missingId;
      }

      id = R.id.followers_label_text;
      TextView followersLabelText = ViewBindings.findChildViewById(rootView, id);
      if (followersLabelText == null) {
        break missingId;
      }

      id = R.id.followers_layout;
      LinearLayout followersLayout = ViewBindings.findChildViewById(rootView, id);
      if (followersLayout == null) {
        break missingId;
      }

      id = R.id.followers_text;
      TextView followersText = ViewBindings.findChildViewById(rootView, id);
      if (followersText == null) {
        break missingId;
      }

      id = R.id.followership_layout;
      LinearLayout followershipLayout = ViewBindings.findChildViewById(rootView, id);
      if (followershipLayout == null) {
        break missingId;
      }

      id = R.id.following_label_text;
      TextView followingLabelText = ViewBindings.findChildViewById(rootView, id);
      if (followingLabelText == null) {
        break missingId;
      }

      id = R.id.following_text;
      TextView followingText = ViewBindings.findChildViewById(rootView, id);
      if (followingText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.logo_text;
      FFTextView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.manage_account_section;
      TitleWithActionsView manageAccountSection = ViewBindings.findChildViewById(rootView, id);
      if (manageAccountSection == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no change to id, because the child search only
      // looks below the root and would not find the root's own id. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before the remaining lookups run.
      ConstraintLayout moreFragmentContainer = (ConstraintLayout) rootView;

      id = R.id.my_posts;
      ActionWithIconView myPosts = ViewBindings.findChildViewById(rootView, id);
      if (myPosts == null) {
        break missingId;
      }

      id = R.id.profile_container;
      ConstraintLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.referrals;
      ActionWithIconView referrals = ViewBindings.findChildViewById(rootView, id);
      if (referrals == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as the RayToolbar view itself, with no nested binding.
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_image;
      RoundedImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_profile_qr;
      CustomImageView userProfileQr = ViewBindings.findChildViewById(rootView, id);
      if (userProfileQr == null) {
        break missingId;
      }

      id = R.id.version_textView;
      FFTextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The root is cast again here and is the same object already stored as
      // moreFragmentContainer.
      return new FragmentMoreScreenBinding((ConstraintLayout) rootView, editViewProfile,
          entitySection, feedbackSection, followeesLayout, followersLabelText, followersLayout,
          followersText, followershipLayout, followingLabelText, followingText, guideline, logoText,
          manageAccountSection, moreFragmentContainer, myPosts, profileContainer, referrals,
          scrollview, separator, toolbar, userImage, userName, userProfileQr, versionTextView);
    }
    // id still holds the id of the lookup that returned null, because the moreFragmentContainer
    // step between lookups never reassigns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

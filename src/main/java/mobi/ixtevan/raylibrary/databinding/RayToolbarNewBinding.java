/*
 * Binds the ray_toolbar_new layout to one object whose public final fields give typed access to
 * its child views. Callers either use an inflate overload, which loads the layout and hands the
 * new root to bind, or call bind on a view already inflated from that layout. bind looks up eleven
 * children by id and reuses the root itself as the toolbar field. It returns a complete instance,
 * or throws naming the first id it could not find.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.customviews.search.SearchBar;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;
import mobi.ixtevan.rayui.FFButton;
import mobi.ixtevan.rayui.FFTextView;

public final class RayToolbarNewBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. The same object is also published as the
   * public toolbar field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final CustomImageView buttonExtra;

  @NonNull
  public final CustomImageView buttonRight;

  @NonNull
  public final RoundedImageView buttonRightDomain;

  @NonNull
  public final Toolbar effectiveToolbar;

  @NonNull
  public final FFTextView labelTitleBig;

  @NonNull
  public final FFTextView labelTitleSmall;

  @NonNull
  public final RoundedImageView leftDomainImage;

  @NonNull
  public final FFButton rightText;

  @NonNull
  public final SearchBar searchBar;

  /**
   * This field is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separator;

  /**
   * This is not a looked-up child: bind casts the root into this field, so toolbar and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout toolbar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private RayToolbarNewBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView backIcon,
      @NonNull CustomImageView buttonExtra, @NonNull CustomImageView buttonRight,
      @NonNull RoundedImageView buttonRightDomain, @NonNull Toolbar effectiveToolbar,
      @NonNull FFTextView labelTitleBig, @NonNull FFTextView labelTitleSmall,
      @NonNull RoundedImageView leftDomainImage, @NonNull FFButton rightText,
      @NonNull SearchBar searchBar, @NonNull View separator, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.buttonExtra = buttonExtra;
    this.buttonRight = buttonRight;
    this.buttonRightDomain = buttonRightDomain;
    this.effectiveToolbar = effectiveToolbar;
    this.labelTitleBig = labelTitleBig;
    this.labelTitleSmall = labelTitleSmall;
    this.leftDomainImage = leftDomainImage;
    this.rightText = rightText;
    this.searchBar = searchBar;
    this.separator = separator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RayToolbarNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RayToolbarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for it. attachToRoot stays
    // false, so the inflater returns the root itself rather than the parent, and attaching is left
    // to the addView call below.
    View root = inflater.inflate(R.layout.ray_toolbar_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RayToolbarNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block. That skips the remaining lookups and the
    // return, so control falls through to the throw below.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.button_extra;
      CustomImageView buttonExtra = ViewBindings.findChildViewById(rootView, id);
      if (buttonExtra == null) {
        break missingId;
      }

      id = R.id.button_right;
      CustomImageView buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.button_right_domain;
      RoundedImageView buttonRightDomain = ViewBindings.findChildViewById(rootView, id);
      if (buttonRightDomain == null) {
        break missingId;
      }

      id = R.id.effective_toolbar;
      Toolbar effectiveToolbar = ViewBindings.findChildViewById(rootView, id);
      if (effectiveToolbar == null) {
        break missingId;
      }

      id = R.id.label_title_big;
      FFTextView labelTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleBig == null) {
        break missingId;
      }

      id = R.id.label_title_small;
      FFTextView labelTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleSmall == null) {
        break missingId;
      }

      id = R.id.left_domain_image;
      RoundedImageView leftDomainImage = ViewBindings.findChildViewById(rootView, id);
      if (leftDomainImage == null) {
        break missingId;
      }

      id = R.id.right_text;
      FFButton rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A root of any other type fails here with
      // ClassCastException rather than with the missing-id message.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      return new RayToolbarNewBinding((RelativeLayout) rootView, backIcon, buttonExtra, buttonRight,
          buttonRightDomain, effectiveToolbar, labelTitleBig, labelTitleSmall, leftDomainImage,
          rightText, searchBar, separator, toolbar);
    }
    // This line is reached only after a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

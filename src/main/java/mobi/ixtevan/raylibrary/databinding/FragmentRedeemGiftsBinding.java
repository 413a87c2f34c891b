/*
 * Maps the ten required child views of fragment_redeem_gifts to typed final fields: a ScrollView,
 * two ImageViews, three TextViews, an inner LinearLayout, two progress bars of different types and
 * the toolbar. Every instance is produced by bind, either directly or through inflate. inflate
 * creates the tree, optionally adds it to a parent, then calls bind. bind searches for each id in
 * a fixed order and throws a NullPointerException for the first missing view, so the private
 * constructor only ever sees non-null references.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Holds typed references to the views of R.layout.fragment_redeem_gifts, whose root is a
 * LinearLayout. loader and container are shown in turn while a gift is redeemed.
 */
public final class FragmentRedeemGiftsBinding implements ViewBinding {
  /**
   * The inflated root, cast from the View passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final TextView emptyGiftsState;

  /**
   * A second LinearLayout, separate from rootView; views added to it go inside the gifts_list
   * container, not directly under the screen root.
   */
  @NonNull
  public final LinearLayout giftsList;

  /**
   * ContentLoadingProgressBar delays its show() and hide() on its own timers, unlike the plain
   * ProgressBar in loader, so the two indicators do not behave alike.
   */
  @NonNull
  public final ContentLoadingProgressBar giftsLoader;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView redeemablePoints;

  @NonNull
  public final TextView referralCode;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Private, so bind is the only caller, once all ten views have been found.
   */
  private FragmentRedeemGiftsBinding(@NonNull LinearLayout rootView, @NonNull ScrollView container,
      @NonNull ImageView copyIcon, @NonNull TextView emptyGiftsState,
      @NonNull LinearLayout giftsList, @NonNull ContentLoadingProgressBar giftsLoader,
      @NonNull ProgressBar loader, @NonNull TextView redeemablePoints,
      @NonNull TextView referralCode, @NonNull ImageView shareIcon, @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.copyIcon = copyIcon;
    this.emptyGiftsState = emptyGiftsState;
    this.giftsList = giftsList;
    this.giftsLoader = giftsLoader;
    this.loader = loader;
    this.redeemablePoints = redeemablePoints;
    this.referralCode = referralCode;
    this.shareIcon = shareIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the new root rather than parent; parent, if non-null, only decides the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_redeem_gifts, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemGiftsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still naming the view it was looking for,
    // skipping the constructor call.
    missingId: {
      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.copy_icon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.empty_gifts_state;
      TextView emptyGiftsState = ViewBindings.findChildViewById(rootView, id);
      if (emptyGiftsState == null) {
        break missingId;
      }

      id = R.id.gifts_list;
      LinearLayout giftsList = ViewBindings.findChildViewById(rootView, id);
      if (giftsList == null) {
        break missingId;
      }

      id = R.id.gifts_loader;
      // Typed as androidx ContentLoadingProgressBar; a plain ProgressBar under gifts_loader fails
      // the assignment cast with ClassCastException.
      ContentLoadingProgressBar giftsLoader = ViewBindings.findChildViewById(rootView, id);
      if (giftsLoader == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.redeemable_points;
      TextView redeemablePoints = ViewBindings.findChildViewById(rootView, id);
      if (redeemablePoints == null) {
        break missingId;
      }

      id = R.id.referral_code;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root other than a LinearLayout fails this
      // cast.
      return new FragmentRedeemGiftsBinding((LinearLayout) rootView, container, copyIcon,
          emptyGiftsState, giftsList, giftsLoader, loader, redeemablePoints, referralCode,
          shareIcon, toolbar);
    }
    // Example: if container and copy_icon resolve but empty_gifts_state does not, id is
    // R.id.empty_gifts_state and the message ends in id/empty_gifts_state; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

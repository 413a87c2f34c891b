/*
 * Binds the item_subscription_bundle_large layout, a CardView root with an image, a price row, a
 * price label and a title, to typed fields. The inflate methods inflate the layout and hand the
 * root to bind. bind resolves each child in order and throws with the name of the first one that
 * is missing.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

public final class ItemSubscriptionBundleLargeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This holds the same object as rootView. bind takes it from the root cast, not from a child
   * lookup.
   */
  @NonNull
  public final CardView cvBundle;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ItemSubscriptionBundleLargeBinding(@NonNull CardView rootView,
      @NonNull CardView cvBundle, @NonNull ImageView ivImage, @NonNull LinearLayout llPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvBundle = cvBundle;
    this.ivImage = ivImage;
    this.llPrice = llPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBundleLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBundleLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it to work out layout params but does not attach.
    // addView below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_subscription_bundle_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBundleLargeBinding bind(@NonNull View rootView) {
    // This cast sits outside the labelled block. A root that is not a CardView fails with
    // ClassCastException before any id is checked, not with the missing-view message.
    CardView cvBundle = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      // tvPrice is searched from rootView, not from llPrice, so it is found wherever it sits below
      // the root.
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSubscriptionBundleLargeBinding((CardView) rootView, cvBundle, ivImage, llPrice,
          tvPrice, tvTitle);
    }
    // id still holds the lookup that returned null. A missing tvTitle, for instance, yields a
    // message ending in ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the four named children of view_gift_item, giftDescription, giftImage, giftPoints and
 * giftTitle, as final fields over a LinearLayout root. Both inflate overloads feed the inflated
 * root to bind. bind checks each id in alphabetical order and constructs the binding only if every
 * view is found; otherwise it throws NullPointerException naming the first absent id.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;

/**
 * Holds typed references to the views of R.layout.view_gift_item, the content of a GiftItemView.
 */
public final class ViewGiftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giftDescription;

  @NonNull
  public final CustomImageView giftImage;

  @NonNull
  public final TextView giftPoints;

  @NonNull
  public final TextView giftTitle;

  /**
   * Only bind calls this, with views it has already verified.
   */
  private ViewGiftItemBinding(@NonNull LinearLayout rootView, @NonNull TextView giftDescription,
      @NonNull CustomImageView giftImage, @NonNull TextView giftPoints,
      @NonNull TextView giftTitle) {
    this.rootView = rootView;
    this.giftDescription = giftDescription;
    this.giftImage = giftImage;
    this.giftPoints = giftPoints;
    this.giftTitle = giftTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied until the caller adds it
   * to one.
   */
  @NonNull
  public static ViewGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets bind receive the root itself; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.gift_description;
      TextView giftDescription = ViewBindings.findChildViewById(rootView, id);
      if (giftDescription == null) {
        break missingId;
      }

      id = R.id.gift_image;
      // CustomImageView is checked by the assignment cast, so a view of another class under
      // gift_image throws ClassCastException.
      CustomImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_points;
      TextView giftPoints = ViewBindings.findChildViewById(rootView, id);
      if (giftPoints == null) {
        break missingId;
      }

      id = R.id.gift_title;
      TextView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      return new ViewGiftItemBinding((LinearLayout) rootView, giftDescription, giftImage,
          giftPoints, giftTitle);
    }
    // Example: if only gift_title is missing, the first three lookups pass and the message names
    // package:id/gift_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

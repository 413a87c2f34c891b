/*
 * Binds the item_home_two_features layout, a CardView root holding an image and a name label, to
 * typed fields. Both inflate methods end in bind, which looks up each required child in a fixed
 * order and either returns a filled binding or throws.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.rayui.FFTextView;

public final class ItemHomeTwoFeaturesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as the root returned by getRoot; bind casts the one rootView and
   * passes it in for both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomImageView imageViewCardView;

  @NonNull
  public final FFTextView textViewCardViewName;

  private ItemHomeTwoFeaturesBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CustomImageView imageViewCardView, @NonNull FFTextView textViewCardViewName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewCardView = imageViewCardView;
    this.textViewCardViewName = textViewCardViewName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTwoFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTwoFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that suit
    // parent without attaching yet. When attachToParent is true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.item_home_two_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTwoFeaturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the given root is not a CardView.
      final CardView cardView = (CardView) rootView;
      id = R.id.imageView_card_view;
      CustomImageView imageViewCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardView == null) {
        // Breaking out skips the constructor and lands on the throw below, with id still holding
        // the lookup that failed.
        break missingId;
      }

      id = R.id.textView_card_view_name;
      FFTextView textViewCardViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardViewName == null) {
        break missingId;
      }

      return new ItemHomeTwoFeaturesBinding((CardView) rootView, cardView, imageViewCardView,
          textViewCardViewName);
    }
    // getResourceName returns the package:type/entry form, so a missing name label gives a message
    // ending in ":id/textView_card_view_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_vertical_item_layout layout, rooted in a CardView, to typed fields for the card,
 * its image and its name text. inflate builds the tree and passes the root to bind. bind reuses
 * the root as the card field and finds the image and text by id, throwing with the resource name
 * of whichever is absent first.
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

public final class HomeVerticalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as getRoot, taken by a cast of the root rather than by lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomImageView imageViewCardView;

  @NonNull
  public final FFTextView textViewCardViewName;

  private HomeVerticalItemLayoutBinding(@NonNull CardView rootView, @NonNull CardView cardView,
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
  public static HomeVerticalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVerticalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the card itself is returned and bound; a true
    // attachToParent then triggers a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_vertical_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVerticalItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView cardView = (CardView) rootView;

      id = R.id.imageView_card_view;
      CustomImageView imageViewCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardView == null) {
        break missingId;
      }

      // Reached only if the image was found; id is overwritten here so that a later failure names
      // the text view rather than the image.
      id = R.id.textView_card_view_name;
      FFTextView textViewCardViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardViewName == null) {
        break missingId;
      }

      return new HomeVerticalItemLayoutBinding((CardView) rootView, cardView, imageViewCardView,
          textViewCardViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_home_horizontal layout, rooted in a CardView, to typed fields for the card, its
 * image and its name text; it looks up the same ids as the vertical home item binding, from a
 * different layout resource. inflate builds the tree and calls bind. bind takes the card from the
 * root and looks up the image and text by id, throwing with the resource name of the first one not
 * found.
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

public final class ItemHomeHorizontalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomImageView imageViewCardView;

  @NonNull
  public final FFTextView textViewCardViewName;

  private ItemHomeHorizontalBinding(@NonNull CardView rootView, @NonNull CardView cardView,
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
  public static ItemHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the card root, not the parent, is bound; attaching
    // afterwards through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHorizontalBinding bind(@NonNull View rootView) {
    // Unassigned until the first lookup; each lookup writes its id first, so the error path after
    // the block names whichever view was absent.
    int id;
    missingId: {
      // Cast before any lookup; a root that is not a CardView throws ClassCastException here
      // instead of reaching the error path.
      CardView cardView = (CardView) rootView;

      id = R.id.imageView_card_view;
      CustomImageView imageViewCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardView == null) {
        break missingId;
      }

      id = R.id.textView_card_view_name;
      FFTextView textViewCardViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardViewName == null) {
        break missingId;
      }

      return new ItemHomeHorizontalBinding((CardView) rootView, cardView, imageViewCardView,
          textViewCardViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

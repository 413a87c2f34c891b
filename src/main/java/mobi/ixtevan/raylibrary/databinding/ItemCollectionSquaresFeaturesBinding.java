/*
 * Binds the item_collection_squares_features layout, a CardView root holding an image and a title,
 * to typed fields. inflate builds the view tree and hands it to bind. There the root doubles as
 * the card field, and iv_image and tv_title are looked up in that order; a missing one ends in an
 * exception carrying its resource name.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.rayui.FFTextView;

public final class ItemCollectionSquaresFeaturesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvCollectionSquare;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FFTextView tvTitle;

  private ItemCollectionSquaresFeaturesBinding(@NonNull CardView rootView,
      @NonNull CardView cvCollectionSquare, @NonNull ImageView ivImage,
      @NonNull FFTextView tvTitle) {
    this.rootView = rootView;
    this.cvCollectionSquare = cvCollectionSquare;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionSquaresFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionSquaresFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for it even though the view is not
    // attached here; when attachToParent is true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_collection_squares_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionSquaresFeaturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a CardView throws ClassCastException at this point, while id is still
      // unassigned and before any lookup runs.
      CardView cvCollectionSquare = (CardView) rootView;

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FFTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCollectionSquaresFeaturesBinding((CardView) rootView, cvCollectionSquare,
          ivImage, tvTitle);
    }
    // Maps the failed id to its package:type/entry resource name so that the exception message
    // names the view; if only the title is absent, the message ends with tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_cards_item layout, whose root is a MaterialCardView, to typed fields for that
 * card, its image and its title. inflate builds the tree and calls bind, which takes the card from
 * the root itself and finds the other two views by id; a missing one raises an exception naming
 * it.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.rayui.FFTextView;

public final class HomeCardsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as the root returned by getRoot; because the card is the layout's root, no lookup
   * is made for it.
   */
  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final FFTextView title;

  private HomeCardsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardContainer, @NonNull CustomImageView image,
      @NonNull FFTextView title) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens afterwards through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_cards_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before every lookup and cannot break the block; a root of another type
      // throws ClassCastException before id is even set.
      MaterialCardView cardContainer = (MaterialCardView) rootView;

      id = R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      FFTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HomeCardsItemBinding((MaterialCardView) rootView, cardContainer, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

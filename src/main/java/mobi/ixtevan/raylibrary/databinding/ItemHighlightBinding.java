/*
 * Binds the item_highlight layout, a LinearLayout root holding a rounded image and a title, to
 * typed fields. inflate builds the tree and passes its root to bind. bind reuses the root as
 * cardContainer and looks up image, then title, failing with the resource name of the first
 * missing id.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;
import mobi.ixtevan.rayui.FFTextView;

public final class ItemHighlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The LinearLayout root itself, identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final FFTextView title;

  private ItemHighlightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardContainer, @NonNull RoundedImageView image,
      @NonNull FFTextView title) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so bind receives the LinearLayout rather than the
    // parent; a true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout cardContainer = (LinearLayout) rootView;

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      FFTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as cardContainer, so both
      // fields reference one view.
      return new ItemHighlightBinding((LinearLayout) rootView, cardContainer, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

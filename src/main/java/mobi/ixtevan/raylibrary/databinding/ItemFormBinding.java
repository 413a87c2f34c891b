/*
 * Binds the item_form layout, rooted in a ConstraintLayout, to typed references for an arrow
 * image, an icon image, a type label and the root itself as mainLayout. inflate creates the tree
 * and calls bind. bind checks the arrow and the icon, takes the root as mainLayout, then checks
 * the label. The first id not found stops bind with an exception naming it, so no binding exists
 * with a null field.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.rayui.FFTextView;

public final class ItemFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewArrow;

  @NonNull
  public final CustomImageView imageViewIcon;

  /**
   * Same object as getRoot, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FFTextView textViewType;

  private ItemFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewArrow, @NonNull CustomImageView imageViewIcon,
      @NonNull ConstraintLayout mainLayout, @NonNull FFTextView textViewType) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.imageViewIcon = imageViewIcon;
    this.mainLayout = mainLayout;
    this.textViewType = textViewType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflated root is what gets returned and bound;
    // attaching, when asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView_arrow;
      AppCompatImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageView_icon;
      CustomImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id, so the error path still names the
      // last view searched; a root that is not a ConstraintLayout throws ClassCastException here
      // once both images have been found.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textView_type;
      FFTextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      return new ItemFormBinding((ConstraintLayout) rootView, imageViewArrow, imageViewIcon,
          mainLayout, textViewType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

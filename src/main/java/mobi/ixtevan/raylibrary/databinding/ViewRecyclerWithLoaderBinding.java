/*
 * Binds the view_recycler_with_loader layout: a ConstraintLayout root holding a LinearLayout, an
 * image, a TextView, a LoaderView and a RecyclerView. inflate loads the layout and passes its root
 * to bind. bind looks up five children by id and reuses the root as mainContainer. If a child is
 * missing, it throws naming the first id it could not find.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;

public final class ViewRecyclerWithLoaderBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. It is also published as mainContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LoaderView loader;

  /**
   * This is the root itself rather than a looked-up child, so mainContainer and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewRecyclerWithLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout errorContainer, @NonNull AppCompatImageView errorImage,
      @NonNull TextView errorText, @NonNull LoaderView loader,
      @NonNull ConstraintLayout mainContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.loader = loader;
    this.mainContainer = mainContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecyclerWithLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecyclerWithLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. attachToRoot is false so that the returned view is
    // the root, and attachment is handled below.
    View root = inflater.inflate(R.layout.view_recycler_with_loader, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecyclerWithLoaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping later lookups and the return, and
    // falls through to the throw.
    missingId: {
      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorImage;
      AppCompatImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException before
      // recyclerView is looked up.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewRecyclerWithLoaderBinding((ConstraintLayout) rootView, errorContainer,
          errorImage, errorText, loader, mainContainer, recyclerView);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_home_category layout, a LinearLayout root with a RecyclerView and three text
 * labels, to typed fields. Callers get a binding either by inflating the layout here or by passing
 * an inflated root to bind. Both routes check that all four children exist before any field is
 * set. The root itself is kept only in the private rootView field and reached through getRoot.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.rayui.FFTextView;

public final class LayoutHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind sets this and the other public fields only after every lookup has succeeded, so none of
   * them is ever null on a returned binding.
   */
  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final FFTextView textViewCategoryShowAll;

  @NonNull
  public final FFTextView textViewCategoryShowLess;

  @NonNull
  public final FFTextView textViewCategoryTitle;

  private LayoutHomeCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewCategory, @NonNull FFTextView textViewCategoryShowAll,
      @NonNull FFTextView textViewCategoryShowLess, @NonNull FFTextView textViewCategoryTitle) {
    this.rootView = rootView;
    this.recyclerViewCategory = recyclerViewCategory;
    this.textViewCategoryShowAll = textViewCategoryShowAll;
    this.textViewCategoryShowLess = textViewCategoryShowLess;
    this.textViewCategoryTitle = textViewCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call. The parent is only consulted for layout params,
    // and attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so at any break it names the view that failed. If
    // textView_category_show_less is absent, for example, the recycler view and show-all label are
    // found, the break leaves the block, and the title is never looked up.
    missingId: {
      id = R.id.recyclerView_category;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent. Nothing is thrown at this point.
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.textView_category_show_all;
      FFTextView textViewCategoryShowAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryShowAll == null) {
        break missingId;
      }

      id = R.id.textView_category_show_less;
      FFTextView textViewCategoryShowLess = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryShowLess == null) {
        break missingId;
      }

      id = R.id.textView_category_title;
      FFTextView textViewCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here. This happens only after
      // all four children were found.
      return new LayoutHomeCategoryBinding((LinearLayout) rootView, recyclerViewCategory,
          textViewCategoryShowAll, textViewCategoryShowLess, textViewCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

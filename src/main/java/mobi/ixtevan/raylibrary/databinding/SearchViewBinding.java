/*
 * Holds typed references to six child views of the search_view layout and to its ConstraintLayout
 * root. inflate loads that layout and passes the root to bind. bind looks up each child by id in a
 * fixed order and returns an instance only if every one is found. Otherwise it throws, naming the
 * first id that is missing.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.rayui.FFEditText;

public final class SearchViewBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot. No public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blueDot;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * This is a nested ConstraintLayout found by id, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final FFEditText searchEditText;

  private SearchViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView blueDot,
      @NonNull AppCompatImageView closeIcon, @NonNull ConstraintLayout filterContainer,
      @NonNull AppCompatImageView filterIcon, @NonNull TextView filterText,
      @NonNull FFEditText searchEditText) {
    this.rootView = rootView;
    this.blueDot = blueDot;
    this.closeIcon = closeIcon;
    this.filterContainer = filterContainer;
    this.filterIcon = filterIcon;
    this.filterText = filterText;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Because attachToRoot is false, the
    // inflater returns the root, and any attaching happens through addView below.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out of this block. The later lookups and the return are
    // skipped, and control reaches the throw after it.
    missingId: {
      id = R.id.blueDot;
      ImageView blueDot = ViewBindings.findChildViewById(rootView, id);
      if (blueDot == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      ConstraintLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      AppCompatImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      FFEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type throws
      // ClassCastException here.
      return new SearchViewBinding((ConstraintLayout) rootView, blueDot, closeIcon, filterContainer,
          filterIcon, filterText, searchEditText);
    }
    // getResourceName gives the package:type/entry form of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

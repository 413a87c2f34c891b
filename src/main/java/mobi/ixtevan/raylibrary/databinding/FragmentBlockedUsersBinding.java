/*
 * Wraps the blocked-users layout in an object holding its toolbar, pull-to-refresh container and
 * list view as final fields. inflate builds the tree and passes it to bind. bind checks the three
 * ids in turn and returns a binding only when all are found; otherwise it throws, naming the first
 * missing id.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Holds typed references to the views of R.layout.fragment_blocked_users, whose root is a
 * LinearLayout.
 */
public final class FragmentBlockedUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerWithLoaderView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private FragmentBlockedUsersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerWithLoaderView recycler, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the call returns the layout's own root;
    // a given parent only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_blocked_users, parent, false);
    // With true, parent must not be null, or the addView call below throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockedUsersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A missing view breaks out of this block to the error code, skipping the return.
    missingId: {
      id = R.id.recycler;
      RecyclerWithLoaderView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; binding a root of any other type throws a
      // ClassCastException.
      return new FragmentBlockedUsersBinding((LinearLayout) rootView, recycler, swipeRefreshLayout,
          toolbar);
    }
    // The name has the form package:id/entry, such as one ending in id/toolbar if the toolbar
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

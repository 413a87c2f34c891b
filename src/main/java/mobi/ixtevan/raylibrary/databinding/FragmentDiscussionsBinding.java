package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Binds fragment_discussions, whose root is a FrameLayout: the toolbar, the chosen topic filter and
 * the pull-to-refresh list, with the add button floating over them.
 */
public final class FragmentDiscussionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddDiscussion;

  @NonNull
  public final RecyclerWithLoaderView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RayToolbar toolbar;

  @NonNull
  public final TextView topicFilter;

  private FragmentDiscussionsBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabAddDiscussion,
      @NonNull RecyclerWithLoaderView recycler,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RayToolbar toolbar,
      @NonNull TextView topicFilter) {
    this.rootView = rootView;
    this.fabAddDiscussion = fabAddDiscussion;
    this.recycler = recycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.topicFilter = topicFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching is done by hand so that bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_discussions, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found; only the first one is reported.
    int id;
    missingId: {
      id = R.id.fab_add_discussion;
      FloatingActionButton fabAddDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDiscussion == null) {
        break missingId;
      }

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

      id = R.id.topic_filter;
      TextView topicFilter = ViewBindings.findChildViewById(rootView, id);
      if (topicFilter == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws a ClassCastException here.
      return new FragmentDiscussionsBinding((FrameLayout) rootView, fabAddDiscussion, recycler, swipeRefreshLayout, toolbar, topicFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

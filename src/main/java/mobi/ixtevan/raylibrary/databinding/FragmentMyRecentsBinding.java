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
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Binds fragment_my_recents, whose root is a LinearLayout: the toolbar above the list of all
 * recents.
 */
public final class FragmentMyRecentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerWithLoaderView recycler;

  @NonNull
  public final RayToolbar toolbar;

  private FragmentMyRecentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerWithLoaderView recycler,
      @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRecentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRecentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching is done by hand so that bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_my_recents, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRecentsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found; only the first one is reported.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerWithLoaderView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws a ClassCastException here.
      return new FragmentMyRecentsBinding((LinearLayout) rootView, recycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the six required child views of activity_home as typed fields, with the toolbar wrapped
 * in a HomeToolbarBinding rather than the RayToolbarBinding used by the other bindings here. Both
 * inflate methods end in bind, which checks each id in a fixed order and throws
 * NullPointerException naming the first missing one. The private constructor runs only after all
 * lookups succeed, and getRoot returns the root as a ConstraintLayout.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBarHome;

  /**
   * Typed as LinearLayout, because that is the type bind assigns when it looks up this id.
   */
  @NonNull
  public final LinearLayout relativeLayoutHomeActivityScreen;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separator;

  /**
   * Built by HomeToolbarBinding.bind from the view under R.id.toolbar, so the toolbar's children
   * are reached through this nested binding.
   */
  @NonNull
  public final HomeToolbarBinding toolbar;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ProgressBar progressBarHome,
      @NonNull LinearLayout relativeLayoutHomeActivityScreen, @NonNull NestedScrollView scrollView,
      @NonNull View separator, @NonNull HomeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.progressBarHome = progressBarHome;
    this.relativeLayoutHomeActivityScreen = relativeLayoutHomeActivityScreen;
    this.scrollView = scrollView;
    this.separator = separator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching keeps the parent's layout params and makes
    // inflate return the root itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out here. Example: if container is found but progressBar_home is
    // not, id ends as R.id.progressBar_home and the last four lookups are skipped.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBar_home;
      ProgressBar progressBarHome = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHome == null) {
        break missingId;
      }

      id = R.id.relative_layout_home_activity_screen;
      LinearLayout relativeLayoutHomeActivityScreen = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutHomeActivityScreen == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only once the toolbar view exists; anything HomeToolbarBinding.bind throws passes
      // through uncaught.
      HomeToolbarBinding binding_toolbar = HomeToolbarBinding.bind(toolbar);

      // The root is cast only after every lookup has succeeded, so a wrong root type surfaces as
      // ClassCastException at this point.
      return new ActivityHomeBinding((ConstraintLayout) rootView, container, progressBarHome,
          relativeLayoutHomeActivityScreen, scrollView, separator, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives a typed handle to a ray_toolbar layout whose root is itself a RayToolbar: inflating yields
 * that root and bind casts it, so getRoot returns the toolbar without any child lookup.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.raylibrary.R;

/**
 * Typed handle to R.layout.ray_toolbar, which names no child view.
 */
public final class RayToolbarBinding implements ViewBinding {
  @NonNull
  private final RayToolbar rootView;

  private RayToolbarBinding(@NonNull RayToolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RayToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static RayToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RayToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the toolbar as the returned view for bind's cast;
    // attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.ray_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RayToolbar or the cast throws ClassCastException.
   */
  @NonNull
  public static RayToolbarBinding bind(@NonNull View rootView) {
    return new RayToolbarBinding((RayToolbar) rootView);
  }
}

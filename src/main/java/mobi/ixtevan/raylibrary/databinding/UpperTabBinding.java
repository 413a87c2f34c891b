/*
 * Wraps the upper_tab layout, whose LinearLayout root is the only view it exposes; both inflate
 * overloads end in bind, which casts the root and does no child lookups.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import mobi.ixtevan.raylibrary.R;

/**
 * Typed handle to R.layout.upper_tab, which names no child view.
 */
public final class UpperTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UpperTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpperTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpperTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutParams come from the parent, but adding the view happens afterwards by hand, so bind
    // receives the inflated root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.upper_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the cast throws ClassCastException.
   */
  @NonNull
  public static UpperTabBinding bind(@NonNull View rootView) {
    return new UpperTabBinding((LinearLayout) rootView);
  }
}

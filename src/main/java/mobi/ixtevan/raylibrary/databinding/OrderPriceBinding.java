/*
 * Gives a typed handle to the order_price root: the inflate overloads inflate the layout and pass
 * the root to bind, which only casts it because there are no child views to look up.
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
 * Typed handle to R.layout.order_price, which names no child view.
 */
public final class OrderPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OrderPriceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; with attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.order_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the cast throws ClassCastException.
   */
  @NonNull
  public static OrderPriceBinding bind(@NonNull View rootView) {
    return new OrderPriceBinding((LinearLayout) rootView);
  }
}

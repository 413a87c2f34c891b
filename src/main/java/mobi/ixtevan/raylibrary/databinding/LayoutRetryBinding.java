/*
 * Binds the layout_retry layout, a RelativeLayout root holding a button and a text label, to typed
 * fields. inflate builds the view tree and bind checks that both children exist, throwing if
 * either is absent.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

public final class LayoutRetryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonretry;

  @NonNull
  public final TextView textView1;

  private LayoutRetryBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonretry,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.buttonretry = buttonretry;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root gets no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params. Attaching happens through addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRetryBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked before the label. If both are missing, the message names buttonretry,
    // because the first break stops the search.
    missingId: {
      id = R.id.buttonretry;
      Button buttonretry = ViewBindings.findChildViewById(rootView, id);
      if (buttonretry == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new LayoutRetryBinding((RelativeLayout) rootView, buttonretry, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

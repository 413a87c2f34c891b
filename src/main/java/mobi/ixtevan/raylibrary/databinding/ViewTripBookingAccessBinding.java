/*
 * Wraps a LinearLayout-rooted layout holding one button and two text views as typed fields. Both
 * inflate overloads end in bind, which looks up each child by id and throws with the first absent
 * one. When all three are found, bind builds the holder with fields that never change, and getRoot
 * returns the same root that bind received.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

public final class ViewTripBookingAccessBinding implements ViewBinding {
  /**
   * The layout's top view, kept as a LinearLayout because bind casts to that type; getRoot returns
   * this exact instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIoT;

  @NonNull
  public final TextView tvAccess;

  @NonNull
  public final TextView tvAccessInfo;

  private ViewTripBookingAccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnIoT,
      @NonNull TextView tvAccess, @NonNull TextView tvAccessInfo) {
    this.rootView = rootView;
    this.btnIoT = btnIoT;
    this.tvAccess = tvAccess;
    this.tvAccessInfo = tvAccessInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripBookingAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripBookingAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent, and bind
    // must receive that root. A given parent still supplies layout params, and the attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.view_trip_booking_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripBookingAccessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.btnIoT;
      Button btnIoT = ViewBindings.findChildViewById(rootView, id);
      if (btnIoT == null) {
        break missingId;
      }

      id = R.id.tvAccess;
      TextView tvAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAccess == null) {
        break missingId;
      }

      id = R.id.tvAccessInfo;
      TextView tvAccessInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessInfo == null) {
        break missingId;
      }

      return new ViewTripBookingAccessBinding((LinearLayout) rootView, btnIoT, tvAccess,
          tvAccessInfo);
    }
    // id still holds the last id checked, which is the absent one; getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a time text view, a FrameLayout and an inner LinearLayout within a
 * LinearLayout-rooted layout. inflate produces the root, and bind resolves the three children by
 * id in a set order. The private constructor stores them once, so the fields never change
 * afterwards. A missing child stops binding with an exception, so no holder is ever built with
 * null fields.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

public final class ViewTripBookingEstimatedArrivalTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  /**
   * The lookup's result is cast to FrameLayout when bind assigns it. A view of another type under
   * this id fails there, not later.
   */
  @NonNull
  public final FrameLayout vEstimatedArrivalTime;

  @NonNull
  public final LinearLayout vTime;

  private ViewTripBookingEstimatedArrivalTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTime, @NonNull FrameLayout vEstimatedArrivalTime,
      @NonNull LinearLayout vTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.vEstimatedArrivalTime = vEstimatedArrivalTime;
    this.vTime = vTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripBookingEstimatedArrivalTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripBookingEstimatedArrivalTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_trip_booking_estimated_arrival_time, parent, false);
    // attachToParent only controls this addView; the inflater itself is always told not to attach,
    // so root is always the inflated layout's own view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripBookingEstimatedArrivalTimeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vEstimatedArrivalTime;
      FrameLayout vEstimatedArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (vEstimatedArrivalTime == null) {
        break missingId;
      }

      id = R.id.vTime;
      LinearLayout vTime = ViewBindings.findChildViewById(rootView, id);
      if (vTime == null) {
        break missingId;
      }

      return new ViewTripBookingEstimatedArrivalTimeBinding((LinearLayout) rootView, tvTime,
          vEstimatedArrivalTime, vTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a button and a text view inside a LinearLayout-rooted layout. The
 * one-argument inflate passes no parent and no attaching. The three-argument inflate inflates the
 * layout, adds the root to the parent if asked, then calls bind. Both inflate paths go through
 * bind, which resolves the children and builds the holder.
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

public final class ViewTripBookingCompanionsSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnManage;

  @NonNull
  public final TextView tvCompanions;

  private ViewTripBookingCompanionsSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnManage, @NonNull TextView tvCompanions) {
    this.rootView = rootView;
    this.btnManage = btnManage;
    this.tvCompanions = tvCompanions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripBookingCompanionsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back unattached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripBookingCompanionsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_trip_booking_companions_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripBookingCompanionsSummaryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both children are absent the error names btnManage,
      // not tvCompanions.
      id = R.id.btnManage;
      Button btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.tvCompanions;
      TextView tvCompanions = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, so bind accepts only
      // a root of this layout's type.
      return new ViewTripBookingCompanionsSummaryBinding((LinearLayout) rootView, btnManage,
          tvCompanions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes two text views of a LinearLayout-rooted room info layout as typed fields. Inflation goes
 * through bind, which finds tvRoomInfo and then tvRoomType. The holder is built only when both
 * exist; otherwise bind throws and names the first absent one.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

public final class ViewTripBookingsRoomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRoomInfo;

  @NonNull
  public final TextView tvRoomType;

  private ViewTripBookingsRoomInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRoomInfo, @NonNull TextView tvRoomType) {
    this.rootView = rootView;
    this.tvRoomInfo = tvRoomInfo;
    this.tvRoomType = tvRoomType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripBookingsRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripBookingsRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is false, so the returned view is the layout root that
    // bind casts. The addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.view_trip_bookings_room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripBookingsRoomInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.tvRoomInfo;
      TextView tvRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomInfo == null) {
        break missingId;
      }

      id = R.id.tvRoomType;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the root to be a LinearLayout;
      // otherwise a ClassCastException is thrown here.
      return new ViewTripBookingsRoomInfoBinding((LinearLayout) rootView, tvRoomInfo, tvRoomType);
    }
    // When control lands here after a break, id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

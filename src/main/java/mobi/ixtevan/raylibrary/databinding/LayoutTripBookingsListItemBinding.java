/*
 * Binds the layout_trip_bookings_list_item layout, a CardView root holding four custom views for
 * access, room info, room photo and state, to typed fields. The inflate methods inflate the layout
 * and call bind. bind resolves the four children in a fixed order and either returns a complete
 * binding or throws with the name of the first missing id. The fields hold the custom view types
 * directly, so callers reach their own methods without casting.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingAccessView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingRoomInfoView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingRoomPhotoView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingStateView;

public final class LayoutTripBookingsListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The layout element with id vAccess must be a TripBookingAccessView or a subclass. The same
   * holds for the other three fields and their types.
   */
  @NonNull
  public final TripBookingAccessView vAccess;

  @NonNull
  public final TripBookingRoomInfoView vRoomInfo;

  @NonNull
  public final TripBookingRoomPhotoView vRoomPhoto;

  @NonNull
  public final TripBookingStateView vState;

  private LayoutTripBookingsListItemBinding(@NonNull CardView rootView,
      @NonNull TripBookingAccessView vAccess, @NonNull TripBookingRoomInfoView vRoomInfo,
      @NonNull TripBookingRoomPhotoView vRoomPhoto, @NonNull TripBookingStateView vState) {
    this.rootView = rootView;
    this.vAccess = vAccess;
    this.vRoomInfo = vRoomInfo;
    this.vRoomPhoto = vRoomPhoto;
    this.vState = vState;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripBookingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root is not attached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripBookingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_trip_bookings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripBookingsListItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is vAccess, vRoomInfo, vRoomPhoto and then vState. If vRoomPhoto is absent, for
    // example, the first two are found, the block is left with id set to vRoomPhoto, and vState is
    // never looked up.
    missingId: {
      id = R.id.vAccess;
      // findChildViewById returns its result typed for the assignment. A view of another type
      // under this id throws ClassCastException here, whereas an absent id gives null.
      TripBookingAccessView vAccess = ViewBindings.findChildViewById(rootView, id);
      if (vAccess == null) {
        break missingId;
      }

      id = R.id.vRoomInfo;
      TripBookingRoomInfoView vRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (vRoomInfo == null) {
        break missingId;
      }

      id = R.id.vRoomPhoto;
      TripBookingRoomPhotoView vRoomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vRoomPhoto == null) {
        break missingId;
      }

      id = R.id.vState;
      TripBookingStateView vState = ViewBindings.findChildViewById(rootView, id);
      if (vState == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four children are found, so a root of another
      // type fails here with ClassCastException.
      return new LayoutTripBookingsListItemBinding((CardView) rootView, vAccess, vRoomInfo,
          vRoomPhoto, vState);
    }
    // This is reached only through a break, so id names the failed lookup. The message ends in
    // ":id/" plus that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

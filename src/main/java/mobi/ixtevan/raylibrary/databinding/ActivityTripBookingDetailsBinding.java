/*
 * Gives typed access to the trip booking details layout: a button, several booking-specific custom
 * views, two LinearLayout groups, a loader, a message text and a nested toolbar binding. The
 * inflate overloads inflate the layout and hand its root to bind, which looks up thirteen ids in a
 * fixed order. The first absent id aborts with an exception naming it. Otherwise every field of
 * the returned instance is set to a view of the declared type.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingAccessView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingCompanionsSummaryView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingEstimatedArrivalTimeView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingRoomInfoView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingRoomPhotoView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingStateView;

public final class ActivityTripBookingDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBalance;

  /**
   * Wraps the view found under the toolbar id in its own binding, so the toolbar's children are
   * reached as toolbar fields rather than through this class.
   */
  @NonNull
  public final RayToolbarBinding toolbar;

  @NonNull
  public final TripBookingAccessView vAccess;

  @NonNull
  public final TripBookingCompanionsSummaryView vCompanions;

  @NonNull
  public final ScrollView vContent;

  @NonNull
  public final TripBookingEstimatedArrivalTimeView vEstimatedArrivalTime;

  @NonNull
  public final LoaderView vLoader;

  @NonNull
  public final TextView vMessage;

  @NonNull
  public final TripBookingRoomInfoView vRoomInfo;

  @NonNull
  public final TripBookingRoomPhotoView vRoomPhoto;

  @NonNull
  public final TripBookingStateView vState;

  @NonNull
  public final LinearLayout vgCompanions;

  @NonNull
  public final LinearLayout vgEstimatedArrivalTime;

  /**
   * Reached only from bind after all thirteen lookups and the toolbar binding succeed, so no field
   * can be null.
   */
  private ActivityTripBookingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBalance, @NonNull RayToolbarBinding toolbar,
      @NonNull TripBookingAccessView vAccess, @NonNull TripBookingCompanionsSummaryView vCompanions,
      @NonNull ScrollView vContent, @NonNull TripBookingEstimatedArrivalTimeView vEstimatedArrivalTime,
      @NonNull LoaderView vLoader, @NonNull TextView vMessage, @NonNull TripBookingRoomInfoView vRoomInfo,
      @NonNull TripBookingRoomPhotoView vRoomPhoto, @NonNull TripBookingStateView vState,
      @NonNull LinearLayout vgCompanions, @NonNull LinearLayout vgEstimatedArrivalTime) {
    this.rootView = rootView;
    this.btnBalance = btnBalance;
    this.toolbar = toolbar;
    this.vAccess = vAccess;
    this.vCompanions = vCompanions;
    this.vContent = vContent;
    this.vEstimatedArrivalTime = vEstimatedArrivalTime;
    this.vLoader = vLoader;
    this.vMessage = vMessage;
    this.vRoomInfo = vRoomInfo;
    this.vRoomPhoto = vRoomPhoto;
    this.vState = vState;
    this.vgCompanions = vgCompanions;
    this.vgEstimatedArrivalTime = vgEstimatedArrivalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripBookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: nothing is attached and the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is requested as false so inflate returns the inflated root rather than the
    // parent, and bind receives the layout root in both cases. When attachToParent is true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_trip_booking_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripBookingDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup that comes back null breaks out of this labelled block with id set to that
    // lookup's id. The success path returns from inside, so the throw after the block runs only on
    // failure.
    missingId: {
      id = R.id.btnBalance;
      Button btnBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnBalance == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar is bound as soon as its view is found, before the remaining lookups. An
      // exception from RayToolbarBinding.bind escapes directly instead of passing through the
      // labelled block.
      RayToolbarBinding binding_toolbar = RayToolbarBinding.bind(toolbar);

      id = R.id.vAccess;
      TripBookingAccessView vAccess = ViewBindings.findChildViewById(rootView, id);
      if (vAccess == null) {
        break missingId;
      }

      id = R.id.vCompanions;
      TripBookingCompanionsSummaryView vCompanions = ViewBindings.findChildViewById(rootView, id);
      if (vCompanions == null) {
        break missingId;
      }

      id = R.id.vContent;
      ScrollView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent the message names the
      // earliest. For example, if both vRoomInfo and vState are absent, the break at vRoomInfo
      // leaves id as R.id.vRoomInfo and vState is never checked.
      id = R.id.vEstimatedArrivalTime;
      TripBookingEstimatedArrivalTimeView vEstimatedArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (vEstimatedArrivalTime == null) {
        break missingId;
      }

      id = R.id.vLoader;
      LoaderView vLoader = ViewBindings.findChildViewById(rootView, id);
      if (vLoader == null) {
        break missingId;
      }

      id = R.id.vMessage;
      TextView vMessage = ViewBindings.findChildViewById(rootView, id);
      if (vMessage == null) {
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

      id = R.id.vgCompanions;
      LinearLayout vgCompanions = ViewBindings.findChildViewById(rootView, id);
      if (vgCompanions == null) {
        break missingId;
      }

      id = R.id.vgEstimatedArrivalTime;
      LinearLayout vgEstimatedArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (vgEstimatedArrivalTime == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout. Another root type throws
      // ClassCastException here even though every child was found.
      return new ActivityTripBookingDetailsBinding((LinearLayout) rootView, btnBalance,
          binding_toolbar, vAccess, vCompanions, vContent, vEstimatedArrivalTime, vLoader, vMessage,
          vRoomInfo, vRoomPhoto, vState, vgCompanions, vgEstimatedArrivalTime);
    }
    // Resolves the failing numeric id to its resource name for the message. The thrown type is
    // NullPointerException whichever view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a FrameLayout-rooted room photo layout with a main AspectRatioImageView and two plain
 * ImageViews. inflate produces the root, and bind checks ivNext, ivPrevious and ivRoom in that
 * order. bind throws on the first absent view and otherwise constructs the holder. Because the
 * root is a FrameLayout, getRoot returns a FrameLayout.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.view.AspectRatioImageView;

public final class ViewTripBookingsRoomPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * Typed as the library's AspectRatioImageView, so the view under this id must be that class or a
   * subclass; a plain ImageView fails at the assignment in bind.
   */
  @NonNull
  public final AspectRatioImageView ivRoom;

  private ViewTripBookingsRoomPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull AspectRatioImageView ivRoom) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivRoom = ivRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripBookingsRoomPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripBookingsRoomPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_trip_bookings_room_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripBookingsRoomPhotoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivRoom;
      AspectRatioImageView ivRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivRoom == null) {
        break missingId;
      }

      // The root is cast to FrameLayout to match getRoot's return type; a root of another type
      // throws ClassCastException here.
      return new ViewTripBookingsRoomPhotoBinding((FrameLayout) rootView, ivNext, ivPrevious,
          ivRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

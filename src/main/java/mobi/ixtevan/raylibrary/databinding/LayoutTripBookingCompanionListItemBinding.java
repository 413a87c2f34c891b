/*
 * Binds the layout_trip_booking_companion_list_item layout, a RelativeLayout root with two text
 * labels and an image view, to typed fields. The inflate methods produce the root and bind
 * resolves the three children in order, returning a binding only when all are present.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

public final class LayoutTripBookingCompanionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  /**
   * This is declared as an ImageView, so the view with id vRemove in the layout must be an
   * ImageView or a subclass. Any other type fails with ClassCastException in bind.
   */
  @NonNull
  public final ImageView vRemove;

  private LayoutTripBookingCompanionListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvEmail, @NonNull TextView tvName, @NonNull ImageView vRemove) {
    this.rootView = rootView;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.vRemove = vRemove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripBookingCompanionListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripBookingCompanionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build matching layout params.
    // addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_trip_booking_companion_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripBookingCompanionListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first miss. If tvName is absent, tvEmail is found, the block is left
    // at tvName, and vRemove is not searched, so the message names tvName.
    missingId: {
      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vRemove;
      ImageView vRemove = ViewBindings.findChildViewById(rootView, id);
      if (vRemove == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // children have been found.
      return new LayoutTripBookingCompanionListItemBinding((RelativeLayout) rootView, tvEmail,
          tvName, vRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

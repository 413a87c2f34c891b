/*
 * Binds a LinearLayout-rooted status layout made of a status text view, three buttons and two
 * LinearLayout rows. inflate creates the view tree and hands its root to bind. bind resolves all
 * six children by id one after another and calls the private constructor only then, so a returned
 * holder has every field set. The first absent child ends binding with a NullPointerException that
 * names its resource. getRoot returns the root that was passed to bind.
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

public final class ViewTripBookingStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeStatus;

  @NonNull
  public final Button btnCreditCard;

  @NonNull
  public final Button btnDocument;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final LinearLayout vActionsPrimary;

  @NonNull
  public final LinearLayout vActionsSecondary;

  private ViewTripBookingStateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChangeStatus, @NonNull Button btnCreditCard, @NonNull Button btnDocument,
      @NonNull TextView tvState, @NonNull LinearLayout vActionsPrimary,
      @NonNull LinearLayout vActionsSecondary) {
    this.rootView = rootView;
    this.btnChangeStatus = btnChangeStatus;
    this.btnCreditCard = btnCreditCard;
    this.btnDocument = btnDocument;
    this.tvState = tvState;
    this.vActionsPrimary = vActionsPrimary;
    this.vActionsSecondary = vActionsSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripBookingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripBookingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root instead of the parent. A
    // given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_trip_booking_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripBookingStateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // The order is btnChangeStatus, btnCreditCard, btnDocument, tvState, vActionsPrimary,
    // vActionsSecondary. If only tvState and vActionsSecondary are absent, the message names
    // tvState and the later lookups never run.
    missingId: {
      id = R.id.btnChangeStatus;
      Button btnChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeStatus == null) {
        break missingId;
      }

      id = R.id.btnCreditCard;
      Button btnCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditCard == null) {
        break missingId;
      }

      id = R.id.btnDocument;
      Button btnDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnDocument == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.vActionsPrimary;
      LinearLayout vActionsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (vActionsPrimary == null) {
        break missingId;
      }

      id = R.id.vActionsSecondary;
      LinearLayout vActionsSecondary = ViewBindings.findChildViewById(rootView, id);
      if (vActionsSecondary == null) {
        break missingId;
      }

      return new ViewTripBookingStateBinding((LinearLayout) rootView, btnChangeStatus, btnCreditCard,
          btnDocument, tvState, vActionsPrimary, vActionsSecondary);
    }
    // Reached only through a break, so id is the resource whose lookup failed; getResourceName
    // gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

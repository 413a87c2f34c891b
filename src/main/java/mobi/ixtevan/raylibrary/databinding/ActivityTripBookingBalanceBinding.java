/*
 * Holds typed references to the trip booking balance layout's views, including a nested binding
 * for the toolbar. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * six children by id in order, then returns a populated instance or throws at the first absent
 * one.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;

public final class ActivityTripBookingBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a binding rather than a view; bind builds it from the view found under the toolbar
   * id, so its own children are reached through it.
   */
  @NonNull
  public final RayToolbarBinding toolbar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvRates;

  @NonNull
  public final ScrollView vContent;

  @NonNull
  public final LoaderView vLoader;

  @NonNull
  public final TextView vMessage;

  private ActivityTripBookingBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull RayToolbarBinding toolbar, @NonNull TextView tvBalance, @NonNull TextView tvRates,
      @NonNull ScrollView vContent, @NonNull LoaderView vLoader, @NonNull TextView vMessage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvRates = tvRates;
    this.vContent = vContent;
    this.vLoader = vLoader;
    this.vMessage = vMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripBookingBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout parameters from the layout file
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripBookingBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root instead of the parent. Attaching
    // happens separately, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_trip_booking_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripBookingBalanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id naming the failing view. Only the absent-view path
    // reaches the code after the block.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the remaining lookups run. Any exception
      // RayToolbarBinding.bind throws propagates directly, so the message below only ever names
      // ids looked up in this method.
      RayToolbarBinding binding_toolbar = RayToolbarBinding.bind(toolbar);

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvRates;
      TextView tvRates = ViewBindings.findChildViewById(rootView, id);
      if (tvRates == null) {
        break missingId;
      }

      id = R.id.vContent;
      ScrollView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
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

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after every
      // lookup has passed.
      return new ActivityTripBookingBalanceBinding((LinearLayout) rootView, binding_toolbar,
          tvBalance, tvRates, vContent, vLoader, vMessage);
    }
    // The resource name, not the raw integer, goes into the message so the failing id is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

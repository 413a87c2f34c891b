/*
 * Binds the layout_subscription_details_footer_view layout, a LinearLayout root with a button, a
 * switch row, a switch and three text labels, to typed fields. Inflating passes the root to bind,
 * which looks the six children up in a fixed order. A binding is built only when all six are
 * present. Otherwise a NullPointerException names the first one found missing.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

public final class LayoutSubscriptionDetailsFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnProceed;

  /**
   * The switch and its label are looked up separately from rootView, so each field resolves on its
   * own wherever the view sits below the root, not only inside llSwitch.
   */
  @NonNull
  public final LinearLayout llSwitch;

  /**
   * This is the platform android.widget.Switch, so the element with this id in the layout must be
   * that type or a subclass. A different view type throws ClassCastException in bind.
   */
  @NonNull
  public final Switch switchRenew;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvSubscribedWarning;

  @NonNull
  public final TextView tvSubscriptionPaymentWarning;

  private LayoutSubscriptionDetailsFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnProceed, @NonNull LinearLayout llSwitch, @NonNull Switch switchRenew,
      @NonNull TextView tvRenew, @NonNull TextView tvSubscribedWarning,
      @NonNull TextView tvSubscriptionPaymentWarning) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.llSwitch = llSwitch;
    this.switchRenew = switchRenew;
    this.tvRenew = tvRenew;
    this.tvSubscribedWarning = tvSubscribedWarning;
    this.tvSubscriptionPaymentWarning = tvSubscriptionPaymentWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionDetailsFooterViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionDetailsFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_subscription_details_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionDetailsFooterViewBinding bind(@NonNull View rootView) {
    int id;
    // The order is btnProceed, llSwitch, switchRenew, tvRenew, tvSubscribedWarning and then
    // tvSubscriptionPaymentWarning. For example, with tvRenew absent, the first three are found,
    // id becomes tvRenew, the lookup returns null and the two warning labels are never searched.
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.llSwitch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.switchRenew;
      Switch switchRenew = ViewBindings.findChildViewById(rootView, id);
      if (switchRenew == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tvSubscribedWarning;
      TextView tvSubscribedWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribedWarning == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionPaymentWarning;
      TextView tvSubscriptionPaymentWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionPaymentWarning == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed.
      return new LayoutSubscriptionDetailsFooterViewBinding((LinearLayout) rootView, btnProceed,
          llSwitch, switchRenew, tvRenew, tvSubscribedWarning, tvSubscriptionPaymentWarning);
    }
    // Every break follows an assignment to id, so it always names the failed lookup. The message
    // ends in ":id/" plus that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

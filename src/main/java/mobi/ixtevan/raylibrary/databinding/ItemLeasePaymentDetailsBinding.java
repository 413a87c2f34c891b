/*
 * Binds one payment row with eleven child views, ten TextViews and one ImageView, under a
 * LinearLayout root. inflate produces item_lease_payment_details and hands its root to bind, and
 * bind can also wrap a root inflated elsewhere. bind requires all eleven views whether or not a
 * given payment uses them, so a layout that drops the check fields cannot be bound; showing or
 * hiding those fields is left to the caller through these references.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

/**
 * Binding for item_lease_payment_details: one payment row (amount, method, date) with the check
 * fields (status, bank, reference number) shown for payments by check.
 */
public final class ItemLeasePaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankName;

  /**
   * Value and label fields come in pairs (bankName and bankNameTitle, and likewise for date,
   * status and reference number); bind requires both halves of each pair.
   */
  @NonNull
  public final TextView bankNameTitle;

  /**
   * The only ImageView field; the binding just holds it and sets no image.
   */
  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final TextView paymentDate;

  @NonNull
  public final TextView paymentDateTitle;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final TextView paymentStatusTitle;

  @NonNull
  public final TextView referenceNumber;

  @NonNull
  public final TextView referenceNumberTitle;

  /**
   * Ten of the eleven view parameters are TextViews, so passing them in the wrong order would
   * still compile; only bind calls this private constructor, and its argument list follows the
   * same order.
   */
  private ItemLeasePaymentDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView bankName,
      @NonNull TextView bankNameTitle, @NonNull ImageView clockIcon,
      @NonNull TextView paymentAmount, @NonNull TextView paymentDate,
      @NonNull TextView paymentDateTitle, @NonNull TextView paymentMethod,
      @NonNull TextView paymentStatus, @NonNull TextView paymentStatusTitle,
      @NonNull TextView referenceNumber, @NonNull TextView referenceNumberTitle) {
    this.rootView = rootView;
    this.bankName = bankName;
    this.bankNameTitle = bankNameTitle;
    this.clockIcon = clockIcon;
    this.paymentAmount = paymentAmount;
    this.paymentDate = paymentDate;
    this.paymentDateTitle = paymentDateTitle;
    this.paymentMethod = paymentMethod;
    this.paymentStatus = paymentStatus;
    this.paymentStatusTitle = paymentStatusTitle;
    this.referenceNumber = referenceNumber;
    this.referenceNumberTitle = referenceNumberTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeasePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeasePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root itself for bind, whether or not a parent is given
    // for LayoutParams.
    View root = inflater.inflate(R.layout.item_lease_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first missing one is named in the exception.
   */
  @NonNull
  public static ItemLeasePaymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in field order, which is alphabetical here, and each null result breaks
    // out with id left at that view. If paymentMethod is the first one missing, the six before it
    // were found, the four after it are not searched, and the message names paymentMethod.
    missingId: {
      id = R.id.bankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bankNameTitle;
      TextView bankNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTitle == null) {
        break missingId;
      }

      id = R.id.clockIcon;
      ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.paymentAmount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.paymentDate;
      TextView paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.id.paymentDateTitle;
      TextView paymentDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentDateTitle == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.paymentStatus;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.paymentStatusTitle;
      TextView paymentStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusTitle == null) {
        break missingId;
      }

      id = R.id.referenceNumber;
      TextView referenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumber == null) {
        break missingId;
      }

      id = R.id.referenceNumberTitle;
      TextView referenceNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumberTitle == null) {
        break missingId;
      }

      // All eleven references are non-null at this point, and the root's cast to LinearLayout is
      // the last step that can fail.
      return new ItemLeasePaymentDetailsBinding((LinearLayout) rootView, bankName, bankNameTitle,
          clockIcon, paymentAmount, paymentDate, paymentDateTitle, paymentMethod, paymentStatus,
          paymentStatusTitle, referenceNumber, referenceNumberTitle);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/paymentMethod".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six views of one invoice row under a LinearLayout root. inflate
 * builds the row from item_lease_invoice and passes its root to bind, which checks the ids in a
 * fixed order and throws on the first one missing, so a caller never receives a half-filled
 * binding.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;

/**
 * Binding for item_lease_invoice: one invoice row (type, amount, due date, late/soon badge and
 * payment status).
 */
public final class ItemLeaseInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invoiceAmount;

  @NonNull
  public final TextView invoiceDate;

  @NonNull
  public final TextView invoiceStatus;

  @NonNull
  public final TextView invoiceTitle;

  /**
   * Typed as FrameLayout, so the layout's statusBadge element must be a FrameLayout or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout statusBadge;

  /**
   * Resolved independently of statusBadge: each lookup searches the whole tree below the root, so
   * this TextView is found whether it sits inside the badge or elsewhere.
   */
  @NonNull
  public final TextView statusText;

  private ItemLeaseInvoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView invoiceAmount,
      @NonNull TextView invoiceDate, @NonNull TextView invoiceStatus,
      @NonNull TextView invoiceTitle, @NonNull FrameLayout statusBadge, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.invoiceAmount = invoiceAmount;
    this.invoiceDate = invoiceDate;
    this.invoiceStatus = invoiceStatus;
    this.invoiceTitle = invoiceTitle;
    this.statusBadge = statusBadge;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaseInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaseInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving a parent here lets the row root's layout_ attributes become LayoutParams, while
    // attachToRoot false leaves attaching to the caller or to the branch below.
    View root = inflater.inflate(R.layout.item_lease_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first missing one is named in the exception.
   */
  @NonNull
  public static ItemLeaseInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id at the failing lookup; with invoiceStatus missing, for
    // example, the message names invoiceStatus and the lookups from invoiceTitle onward are not
    // run.
    missingId: {
      id = R.id.invoiceAmount;
      TextView invoiceAmount = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAmount == null) {
        break missingId;
      }

      id = R.id.invoiceDate;
      TextView invoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDate == null) {
        break missingId;
      }

      id = R.id.invoiceStatus;
      TextView invoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (invoiceStatus == null) {
        break missingId;
      }

      id = R.id.invoiceTitle;
      TextView invoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTitle == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      FrameLayout statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Each view reference is captured once here; the final fields are not refreshed if the row's
      // children are later replaced.
      return new ItemLeaseInvoiceBinding((LinearLayout) rootView, invoiceAmount, invoiceDate,
          invoiceStatus, invoiceTitle, statusBadge, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

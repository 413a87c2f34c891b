/*
 * Binds the invoice proof-of-payment upload screen, whose LinearLayout root holds six required
 * children, among them an AttachmentsView and an add button. Callers either inflate
 * fragment_upload_invoice_documents through one of the inflate overloads or pass an existing root
 * to bind, and both paths end in bind's ordered lookups. The binding keeps no state beyond the
 * view references, all fixed at construction.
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
import mobi.ixtevan.raylibrary.customviews.attachmentsview.AttachmentsView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Binding for fragment_upload_invoice_documents: the invoice's proof-of-payment files, the empty
 * text shown instead, and the button that adds a file.
 */
public final class FragmentUploadInvoiceDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addProofOfPayment;

  /**
   * A custom view found by id like the rest; this class only stores the reference and configures
   * nothing on it.
   */
  @NonNull
  public final AttachmentsView attachmentsView;

  @NonNull
  public final ScrollView content;

  /**
   * Bound unconditionally, so the layout must contain emptyView even though the binding never
   * toggles its visibility.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final RayToolbar toolbar;

  private FragmentUploadInvoiceDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull Button addProofOfPayment, @NonNull AttachmentsView attachmentsView,
      @NonNull ScrollView content, @NonNull TextView emptyView, @NonNull LoaderView loader,
      @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.addProofOfPayment = addProofOfPayment;
    this.attachmentsView = attachmentsView;
    this.content = content;
    this.emptyView = emptyView;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadInvoiceDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the addView branch in the other overload
    // is never reached from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadInvoiceDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here influences LayoutParams only; attaching waits for the explicit
    // addView below so that inflate's return value is the root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_upload_invoice_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first missing one is named in the exception.
   */
  @NonNull
  public static FragmentUploadInvoiceDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id pointing at that view, so a layout lacking both
    // emptyView and loader reports emptyView, the earlier of the two.
    missingId: {
      id = R.id.addProofOfPayment;
      Button addProofOfPayment = ViewBindings.findChildViewById(rootView, id);
      if (addProofOfPayment == null) {
        break missingId;
      }

      id = R.id.attachmentsView;
      AttachmentsView attachmentsView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsView == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, which is why each field can be
      // marked @NonNull.
      return new FragmentUploadInvoiceDocumentsBinding((LinearLayout) rootView, addProofOfPayment,
          attachmentsView, content, emptyView, loader, toolbar);
    }
    // Resolving the name needs the root's Resources; the exception message ends in
    // id/addProofOfPayment, for instance, when the button is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

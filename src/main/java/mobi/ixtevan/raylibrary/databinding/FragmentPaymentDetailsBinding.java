/*
 * Binds the nine required views of fragment_payment_details to final fields, so payment screen
 * code can fill two TitleWithActionsView sections, an ActionView, a RecyclerView of payments, two
 * texts, a LoaderView and the toolbar without its own lookups. inflate builds the tree from the
 * layout, optionally adds it to a parent, and hands it to bind. bind looks up each id, aborts with
 * a NullPointerException naming the first missing one, and otherwise calls the private constructor
 * with a LinearLayout root. The fields are fixed at construction, and getRoot returns that root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.ActionView;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Binding for fragment_payment_details: the invoice's due details, remaining amount, proof-of-payment
 * row and payments list, with the loader and error text shown in their place.
 */
public final class FragmentPaymentDetailsBinding implements ViewBinding {
  /**
   * The root is never searched for by id; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TitleWithActionsView dueDetails;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TextView noPayments;

  @NonNull
  public final TitleWithActionsView paymentDetails;

  @NonNull
  public final RecyclerView paymentsRecycler;

  @NonNull
  public final ActionView remainingContainer;

  @NonNull
  public final RayToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view below has been found.
   */
  private FragmentPaymentDetailsBinding(@NonNull LinearLayout rootView, @NonNull ScrollView content,
      @NonNull TitleWithActionsView dueDetails, @NonNull TextView errorText,
      @NonNull LoaderView loader, @NonNull TextView noPayments,
      @NonNull TitleWithActionsView paymentDetails, @NonNull RecyclerView paymentsRecycler,
      @NonNull ActionView remainingContainer, @NonNull RayToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.dueDetails = dueDetails;
    this.errorText = errorText;
    this.loader = loader;
    this.noPayments = noPayments;
    this.paymentDetails = paymentDetails;
    this.paymentsRecycler = paymentsRecycler;
    this.remainingContainer = remainingContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root; a non-null parent only supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_payment_details, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first missing one is named in the exception.
   */
  @NonNull
  public static FragmentPaymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked alphabetically, content through toolbar. Example: if both errorText and
    // toolbar are missing, the loop stops at errorText, and only errorText is reported.
    missingId: {
      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dueDetails;
      // The cast to TitleWithActionsView happens on assignment, so a view of another class under
      // dueDetails throws ClassCastException rather than the missing-view exception.
      TitleWithActionsView dueDetails = ViewBindings.findChildViewById(rootView, id);
      if (dueDetails == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.noPayments;
      TextView noPayments = ViewBindings.findChildViewById(rootView, id);
      if (noPayments == null) {
        break missingId;
      }

      id = R.id.paymentDetails;
      TitleWithActionsView paymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetails == null) {
        break missingId;
      }

      id = R.id.paymentsRecycler;
      // Typed as the plain androidx RecyclerView, so any RecyclerView subclass under this id binds
      // as well.
      RecyclerView paymentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRecycler == null) {
        break missingId;
      }

      id = R.id.remainingContainer;
      // remainingContainer must be an ActionView; an ordinary layout carrying this id fails the
      // assignment cast.
      ActionView remainingContainer = ViewBindings.findChildViewById(rootView, id);
      if (remainingContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root of any other type than LinearLayout
      // fails here.
      return new FragmentPaymentDetailsBinding((LinearLayout) rootView, content, dueDetails,
          errorText, loader, noPayments, paymentDetails, paymentsRecycler, remainingContainer,
          toolbar);
    }
    // getResourceName turns the int id into package:id/entry form, e.g. a missing paymentsRecycler
    // gives a message ending in id/paymentsRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

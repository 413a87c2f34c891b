/*
 * Shows one invoice as three blocks: a due-details card, a remaining-balance row and a list of
 * payments. The invoice either arrives as a parcel argument or, when only its id is known, is
 * requested from the injected presenter once the view exists. The presenter is attached in
 * onAttach and stopped in onDestroyView, and in between it can drive the loading, error and
 * content states through the view interface. The "add proof of payment" row on the payments card
 * opens the upload screen with whichever invoice setInvoice last stored.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.BaseFragment;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.ActionViewCallback;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.ActionViewContent;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsViewContent;
import mobi.ixtevan.raylibrary.databinding.FragmentPaymentDetailsBinding;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Invoice;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploadinvoicedocuments.UploadInvoiceDocumentsFragment;
import mobi.ixtevan.raylibrary.utils.StatusUtils;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.date.StringDateConverter;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Handles the payments card's action callbacks itself, because setInvoice passes this fragment as
 * the callback when it fills that card.
 */
public class PaymentDetailsFragment extends BaseFragment implements PaymentDetailsContract.View, ActionViewCallback {
  private static final String ACTION_ADD_PROOF_OF_PAYMENT = "ACTION_ADD_PROOF_OF_PAYMENT";

  private Invoice invoice;
  /**
   * Holds 0 when no id argument was given, because Bundle.getInt falls back to 0 for a missing
   * key; it is only read when invoice is null.
   */
  private int invoiceId;

  private static final String ARG_INVOICE = "ARG_INVOICE";
  private static final String ARG_INVOICE_ID = "ARG_INVOICE_ID";

  private FragmentPaymentDetailsBinding binding;

  @Inject PaymentDetailsContract.Presenter presenter;

  /**
   * A null invoice leaves the arguments unset, so onCreate keeps invoice null and invoiceId 0, and
   * onViewCreated then asks the presenter for invoice 0.
   */
  public static PaymentDetailsFragment newInstance(Invoice invoice) {
    PaymentDetailsFragment paymentDetailsdFragment = new PaymentDetailsFragment();
    if (invoice != null) {
      Bundle args = new Bundle();
      args.putParcelable(ARG_INVOICE, invoice);
      paymentDetailsdFragment.setArguments(args);
    }

    return paymentDetailsdFragment;
  }

  public static PaymentDetailsFragment newInstance(int invoiceId) {
    PaymentDetailsFragment paymentDetailsdFragment = new PaymentDetailsFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_INVOICE_ID, invoiceId);
    paymentDetailsdFragment.setArguments(args);
    return paymentDetailsdFragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Both keys are read whichever factory was used; the absent one yields null or 0, and
      // onViewCreated picks the path from whether invoice is null.
      invoice = getArguments().getParcelable(ARG_INVOICE);
      invoiceId = getArguments().getInt(ARG_INVOICE_ID);
    }
  }

  @Override protected ToolbarConfig toolbarConfig() {
    return new ToolbarConfig(getString(R.string.payment_details), RayToolbar.Type.MAIN, true);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentPaymentDetailsBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (invoice != null) {
      setInvoice(invoice);
    } else {
      // Only the id is known here, so loading is handed to the presenter rather than drawn
      // directly.
      presenter.getInvoice(invoiceId);
    }
  }

  @Override public void onAttach(Context context) {
    // Injection must come before onViewAttached, since the presenter field stays null until the
    // lease component fills it.
    App.get().getLeaseComponent().inject(this);
    super.onAttach(context);
    presenter.onViewAttached(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releasing the binding here means the setter methods below, which all dereference it, work
    // only while the view exists.
    binding = null;
    presenter.onViewStopped();
  }

  @Override public void onActionClicked(String actionId) {
    if (ACTION_ADD_PROOF_OF_PAYMENT.equals(actionId)) {
      // The action row is only built inside setInvoice, which stores the invoice first, so the
      // invoice passed on here is the one currently displayed.
      addFragment(UploadInvoiceDocumentsFragment.newInstance(invoice));
    }
  }

  @Override public void setContentLoading() {
    binding.loader.setVisibility(View.VISIBLE);
    binding.errorText.setVisibility(View.GONE);
    binding.content.setVisibility(View.GONE);
  }

  @Override public void setError(@StringRes int errorMessage) {
    binding.loader.setVisibility(View.GONE);
    binding.errorText.setVisibility(View.VISIBLE);
    binding.content.setVisibility(View.GONE);
    binding.errorText.setText(errorMessage);
  }

  @Override public void setLoadingComplete() {
    binding.loader.setVisibility(View.GONE);
    binding.errorText.setVisibility(View.GONE);
    binding.content.setVisibility(View.VISIBLE);
  }

  @Override public void setInvoice(Invoice invoice) {
    // Stored so onActionClicked can hand the same invoice to the upload screen.
    this.invoice = invoice;
    TitleWithActionsViewContent dueDetailsContent = new TitleWithActionsViewContent();
    dueDetailsContent.setTitle(App.get().getString(R.string.due_details));

    List<ActionViewContent> dueDetailsActions = new ArrayList<>();
    dueDetailsActions.add(new ActionViewContent(App.get().getString(R.string.type), invoice.getInvoiceTypeAsText()));
    // At most one date row is added, chosen in the order paid, unpaid, canceled, and only when
    // that state's date string is non-empty; a paid invoice with an empty settledOn therefore gets
    // no settled-on row.
    if (invoice.isPaid() && !TextUtils.isEmpty(invoice.getSettledOn())) {
      dueDetailsActions.add(new ActionViewContent(App.get().getString(R.string.settled_on), StringDateConverter.formatDateFromApi(invoice.getSettledOn())));
    } else if (invoice.isUnpaid() && !TextUtils.isEmpty(invoice.getDueOn())) {
      dueDetailsActions.add(new ActionViewContent(App.get().getString(R.string.due_on), StringDateConverter.formatDateFromApi(invoice.getDueOn())));
    } else if (invoice.isCanceled() && !TextUtils.isEmpty(invoice.getCanceledOn())) {
      dueDetailsActions.add(new ActionViewContent(App.get().getString(R.string.canceled_on), StringDateConverter.formatDateFromApi(invoice.getCanceledOn())));
    }
    // Shown as the currency, one space, then the total's string form.
    dueDetailsActions.add(new ActionViewContent(App.get().getString(R.string.amount), invoice.getCurrency() + " " + invoice.getTotalAmount()));

    ActionViewContent status = new ActionViewContent(App.get().getString(R.string.status), invoice.getStatusAsText());
    // 2 = paid, 3 = canceled, anything else is shown as pending
    switch (invoice.getStatus()) {
      case 2:
        status.setContentTextColor(StatusUtils.getColor(StatusUtils.Color.PAID));
        break;
      case 3:
        status.setContentTextColor(StatusUtils.getColor(StatusUtils.Color.CANCELED));
        break;
      default:
        status.setContentTextColor(StatusUtils.getColor(StatusUtils.Color.PENDING));
        break;
    }
    dueDetailsActions.add(status);

    dueDetailsContent.setActions(dueDetailsActions);
    binding.dueDetails.setContent(dueDetailsContent);

    // A negative balance is clamped, so a remaining amount of -50.0 is shown as "0.0" in the paid
    // colour.
    double remainingAmount = invoice.getRemainingAmount();
    if (remainingAmount < 0) remainingAmount = 0;
    ActionViewContent remainingAction = new ActionViewContent(App.get().getString(R.string.remaining).toUpperCase(), invoice.getCurrency() + " " + remainingAmount);
    // Exact comparison on the double: only a balance of exactly 0 after clamping counts as paid,
    // so 0.01 still shows as pending.
    if (remainingAmount == 0) {
      remainingAction.setContentTextColor(StatusUtils.getColor(StatusUtils.Color.PAID));
    } else {
      remainingAction.setContentTextColor(StatusUtils.getColor(StatusUtils.Color.PENDING));
    }
    binding.remainingContainer.setContent(remainingAction);

    TitleWithActionsViewContent paymentDetailsContent = new TitleWithActionsViewContent();
    paymentDetailsContent.setTitle(getString(R.string.payments));
    List<ActionViewContent> paymentDetailsActions = new ArrayList<>();
    // The action id given here is the value onActionClicked compares against to open the upload
    // screen.
    paymentDetailsActions.add(new ActionViewContent(getString(R.string.proof_of_payment), getString(R.string.add), true, ACTION_ADD_PROOF_OF_PAYMENT));
    paymentDetailsContent.setActions(paymentDetailsActions);
    binding.paymentDetails.setContent(paymentDetailsContent, this);

    // A null or empty payment list hides the list and shows the no-payments label instead.
    if (invoice.getPayments() != null && !invoice.getPayments().isEmpty()) {
      PaymentDetailsAdapter adapter = new PaymentDetailsAdapter();
      binding.paymentsRecycler.setAdapter(adapter);
      LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
      binding.paymentsRecycler.setLayoutManager(layoutManager);
      DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), layoutManager.getOrientation());
      binding.paymentsRecycler.addItemDecoration(dividerItemDecoration);
      binding.paymentsRecycler.setNestedScrollingEnabled(false);
      binding.noPayments.setVisibility(View.GONE);
      adapter.setList(invoice.getPayments());
    } else {
      binding.paymentsRecycler.setVisibility(View.GONE);
      binding.noPayments.setVisibility(View.VISIBLE);
    }
  }

  @Override public String getGAName() {
    return "Lease Payment Details Screen";
  }
}

/*
 * Drives the lease screen: it loads the user's leases, falling back to an API fetch when none are
 * stored, then turns one chosen lease into titled sections of rows for the view and decides
 * whether signing is allowed. Work runs in two subscription groups: `disposable` holds the
 * stored-lease list subscription, and `leaseDisposables` holds the API fetch and the single-lease
 * subscription. `onViewAttached` must run before `onViewStarted` or `getLease`, since every
 * callback writes to `view`. `onViewStopped` empties both groups. The section builders all read
 * the same `Lease` and return null when they have nothing to show.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.lease;

import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.ActionViewContent;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsViewContent;
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper;
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLeaseResponse;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.FinancialCommitmentStatus;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Lease;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseDocument;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository;

public class LeasePresenterImpl implements LeaseContract.Presenter {

    /**
     * Action keys carried by rows, so a tapped row tells the view which screen to open.
     */
    public final static String ACTION_OPEN_DOCUMENTS = "ACTION_OPEN_DOCUMENTS";
    public final static String ACTION_OPEN_LEASE_MEMBERS = "ACTION_OPEN_LEASE_MEMBERS";

    public final static String ACTION_OPEN_TERMS = "ACTION_OPEN_TERMS";
    public final static String ACTION_OPEN_ATTACHMENTS = "ACTION_OPEN_ATTACHMENTS";
    public final static String ACTION_OPEN_PAYMENTS = "ACTION_OPEN_PAYMENTS";
    public final static String ACTION_OPEN_UNIT = "ACTION_OPEN_UNIT";
    public final static String ACTION_OPEN_DOWN_PAYMENT = "ACTION_OPEN_DOWN_PAYMENT";
    public final static String ACTION_OPEN_SECURITY_DEPOSIT = "ACTION_OPEN_SECURITY_DEPOSIT";

    private final LeaseManagementRepository leaseRepo;

    /**
     * Holds only the subscription to the stored lease list made in onViewStarted.
     */
    private final CompositeDisposable disposable;
    /**
     * Shared by the all-leases API fetch and the single-lease subscription, so clearing it in
     * getLease also cancels a fetch still in flight.
     */
    private final CompositeDisposable leaseDisposables;
    /**
     * Null until onViewAttached runs; each callback below uses it without a null check.
     */
    private LeaseContract.View view;


    @Inject
    public LeasePresenterImpl(LeaseManagementRepository leaseRepo,
                              CompositeDisposable disposable,
                              CompositeDisposable leaseDisposables) {
        this.leaseRepo = leaseRepo;
        this.disposable = disposable;
        this.leaseDisposables = leaseDisposables;
    }


    @Override
    public void onViewAttached(LeaseContract.View view) {
        this.view = view;
    }

    @Override
    public void onViewStarted() {
        view.showContentLoading();
        disposable.add(leaseRepo
                .getLeases()
                .subscribe(new Consumer<List<Lease>>() {
                    @Override
                    public void accept(List<Lease> leases) throws Exception {
                        if (leases.isEmpty())
                            fetchAllLeases();
                        else {
                            view.updateLeaseList(leases);
                            view.showLoadingComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showErrorMsg(R.string.error_again);
                    }
                }));
    }

    /**
     * Does not update the view on success; it passes a non-empty response to the repository, and
     * only an empty lease list or an error reaches the view here.
     */
    private void fetchAllLeases() {
        view.showContentLoading();

        leaseDisposables.add(leaseRepo
                .getAllLeasesFromApi()
                .subscribeWith(new SingleApiWrapper<GetLeaseResponse>(null) {
                    @Override
                    protected void onApiSuccess(GetLeaseResponse response) {
                        if (response.getLeases().isEmpty())
                            view.showErrorMsg(R.string.you_have_no_leases);
                        else
                            leaseRepo.handleUpdatedLeasesResponse(response);
                    }

                    @Override
                    protected void onApiError() {
                        view.showErrorMsg(R.string.error_again);
                    }

                }));


    }

    /**
     * clear, unlike dispose, leaves both composites usable, so subscriptions added after the view
     * starts again are kept.
     */
    @Override
    public void onViewStopped() {
        disposable.clear();
        leaseDisposables.clear();
    }

    @Override
    public void getLease(int leaseId) {
        leaseRepo.updateLeaseFromApi(leaseId);
        leaseDisposables.clear();
        leaseDisposables.add(leaseRepo
                .getLease(leaseId)
                .subscribe(new Consumer<Lease>() {
                    @Override
                    public void accept(Lease lease) {
                        // Emissions without a lessee are ignored, leaving the view in whatever
                        // state it was in.
                        if (lease.getLessee() != null) {
                            view.showLoadingComplete();
                            view.setLeaseInfo(lease);
                            view.setLeaseSection(getLeaseSections(lease));
                            // Example: a pending, signable lease with one required but unapproved
                            // document gives 1 remaining, so the button stays disabled even if
                            // both payments are paid.
                            view.setSignBtnEnabled(lease.isSignable() && lease.isPending() && getNbOfRemainingDocuments(lease) == 0
                                    && requiredPaymentsArePaid(lease));

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showErrorMsg(R.string.error_again);
                    }
                }));
    }


    /**
     * Section order depends on status: pending leases list contract, terms, unit, then billing and
     * lessee if details are viewable; other leases list billing, unit, lessee, contract, terms.
     * Builders that find nothing return null, and those nulls are added to the list as they are.
     */
    private List<TitleWithActionsViewContent> getLeaseSections(Lease lease) {
        List<TitleWithActionsViewContent> list = new ArrayList<>();

        if (lease != null) {
            if (lease.isPending()) {
                list.add(getContractInfoSection(lease));
                list.add(getTermsSection(lease));
                list.add(getUnitInfoSection(lease));
                if (lease.canViewLeaseDetails()) {
                    list.add(getBillingInfoSection(lease));
                    list.add(getLesseeInfoSection(lease));
                }
            } else {
                if (lease.canViewLeaseDetails())
                    list.add(getBillingInfoSection(lease));

                list.add(getUnitInfoSection(lease));

                if (lease.canViewLeaseDetails())
                    list.add(getLesseeInfoSection(lease));

                list.add(getContractInfoSection(lease));
                list.add(getTermsSection(lease));
            }

        }
        return list;
    }

    private TitleWithActionsViewContent getContractInfoSection(Lease lease) {
        TitleWithActionsViewContent content = new TitleWithActionsViewContent();
        content.setTitle(App.get().getString(R.string.contract_info));

        List<ActionViewContent> list = new ArrayList<>();

        // The lessee row appears only when both first and last name are non-empty; start and end
        // dates are always added, even if null.
        if (lease.getLessee() != null && !TextUtils.isEmpty(lease.getLessee().getFirstName())
                && !TextUtils.isEmpty(lease.getLessee().getLastName()))
            list.add(new ActionViewContent(App.get().getString(R.string.lessee), lease.getLessee().getFirstName() +
                    " " + lease.getLessee().getLastName()));

        if (!TextUtils.isEmpty(lease.getLesseeSignature())) {
            list.add(new ActionViewContent(App.get().getString(R.string.signature), lease.getLesseeSignature()));
        }
        list.add(new ActionViewContent(App.get().getString(R.string.start_date), lease.getLeaseStartDate()));
        list.add(new ActionViewContent(App.get().getString(R.string.end_date), lease.getLeaseEndDate()));

        content.setActions(list);

        return content;
    }

    private TitleWithActionsViewContent getUnitInfoSection(Lease lease) {
        if (lease.getUnit() == null)
            return null;
        TitleWithActionsViewContent content = new TitleWithActionsViewContent();
        content.setTitle(App.get().getString(R.string.unit_info));

        List<ActionViewContent> list = new ArrayList<>();
        list.add(new ActionViewContent(App.get().getString(R.string.unit), lease.getUnit().getName(), true, ACTION_OPEN_UNIT));

        content.setActions(list);

        return content;
    }

    private TitleWithActionsViewContent getBillingInfoSection(Lease lease) {
        TitleWithActionsViewContent content = new TitleWithActionsViewContent();
        content.setTitle(App.get().getString(R.string.billing_info));

        List<ActionViewContent> list = new ArrayList<>();
        ActionViewContent action = getDownPaymentAction(lease);
        if (action != null)
            list.add(action);

        action = getSecurityDepositAction(lease);
        if (action != null)
            list.add(action);

        // The schedule row has no subtitle and is added only when at least one invoice exists.
        if (lease.getInvoicesCount() > 0) {
            list.add(new ActionViewContent(App.get().getString(R.string.payment_schedule), null, true, ACTION_OPEN_PAYMENTS));
        }

        // Returning null rather than an empty section lets a lease with no deposit, down payment
        // or invoices show no billing block.
        if (list.isEmpty())
            return null;

        content.setActions(list);

        return content;

    }

    // An invoice status of 2 means the invoice is paid
    private ActionViewContent getSecurityDepositAction(Lease lease) {
        if (lease.getSecurityDeposit() != null) {

            // Paid shows the total amount in green; any other status shows the remaining amount in
            // red. For example, currency "USD" with remaining 500 gives the text "USD 500".
            String stateTxt = lease.getSecurityDeposit().getStatus() == FinancialCommitmentStatus.Paid.getValue()
                    ? App.get().getString(R.string.paid)
                    : App.get().getString(R.string.required_for_signature);
            String amountTxt = lease.getSecurityDeposit().getCurrency() + " " +
                    (lease.getSecurityDeposit().getStatus() == FinancialCommitmentStatus.Paid.getValue() ?
                            lease.getSecurityDeposit().getTotalAmount() : lease.getSecurityDeposit().getRemainingAmount());

            ActionViewContent action = new ActionViewContent(App.get().getString(R.string.security_deposit),
                    stateTxt, amountTxt, true, ACTION_OPEN_SECURITY_DEPOSIT);
            action.setTitleTextColor(R.color.color_4a4a4a);
            action.setSubTitleTextColor(lease.getSecurityDeposit().getStatus() == FinancialCommitmentStatus.Paid.getValue()
                    ? R.color.color_008E17
                    : R.color.warning_red);
            return action;
        }
        return null;
    }

    /**
     * Same rules as the security deposit: status Paid shows the total in green, any other status the
     * remaining amount in red.
     */
    private ActionViewContent getDownPaymentAction(Lease lease) {
        if (lease.getDownPayment() != null) {

            String stateTxt = lease.getDownPayment().getStatus() == FinancialCommitmentStatus.Paid.getValue()
                    ? App.get().getString(R.string.paid)
                    : App.get().getString(R.string.required_for_signature);
            String amountTxt = lease.getDownPayment().getCurrency() + " " +
                    (lease.getDownPayment().getStatus() == FinancialCommitmentStatus.Paid.getValue() ?
                            lease.getDownPayment().getTotalAmount() : lease.getDownPayment().getRemainingAmount());

            ActionViewContent action = new ActionViewContent(App.get().getString(R.string.down_payment),
                    stateTxt, amountTxt, true, ACTION_OPEN_DOWN_PAYMENT);
            action.setTitleTextColor(R.color.color_4a4a4a);
            action.setSubTitleTextColor(lease.getDownPayment().getStatus() == FinancialCommitmentStatus.Paid.getValue()
                    ? R.color.color_008E17
                    : R.color.warning_red);

            return action;
        }
        return null;
    }

    private TitleWithActionsViewContent getTermsSection(Lease lease) {
        TitleWithActionsViewContent content = new TitleWithActionsViewContent();
        content.setTitle(App.get().getString(R.string.terms_and_conditions));

        List<ActionViewContent> list = new ArrayList<>();
        if (!TextUtils.isEmpty(lease.getTermsConditions()))
            list.add(new ActionViewContent(App.get().getString(R.string.terms_and_conditions), true, ACTION_OPEN_TERMS));

        if (lease.getAttachments() != null && !lease.getAttachments().isEmpty())
            list.add(new ActionViewContent(App.get().getString(R.string.contract_and_other_attachments), true, ACTION_OPEN_ATTACHMENTS));

        if (list.isEmpty())
            return null;

        content.setActions(list);

        return content;
    }


    private TitleWithActionsViewContent getLesseeInfoSection(Lease lease) {
        TitleWithActionsViewContent content = new TitleWithActionsViewContent();
        content.setTitle(App.get().getString(R.string.lessee_info));

        List<ActionViewContent> list = new ArrayList<>();

        ActionViewContent action = getDocumentsAction(lease);
        if (action != null)
            list.add(action);

        // The members row needs an active lease and a non-zero invite value; pending leases never
        // show it.
        if (lease.isActive() && lease.getLesseeCanInvite() != 0) {
            list.add(new ActionViewContent(App.get().getString(R.string.lease_members), null, true, ACTION_OPEN_LEASE_MEMBERS));
        }

        if (list.isEmpty())
            return null;

        content.setActions(list);

        return content;
    }

    private ActionViewContent getDocumentsAction(Lease lease) {
        if (lease.getLeaseDocuments() != null && !lease.getLeaseDocuments().isEmpty()) {
            // A count above zero becomes a red subtitle formatted with the count; at zero the row
            // has no subtitle.
            int nbOfDocNotSigned = getNbOfRemainingDocuments(lease);
            ActionViewContent action = new ActionViewContent(App.get().getString(R.string.documents),
                    nbOfDocNotSigned > 0 ? App.get().getString(R.string.v1_remaining, nbOfDocNotSigned) : null,
                    true, ACTION_OPEN_DOCUMENTS);
            if (nbOfDocNotSigned > 0)
                action.setContentTextColor(R.color.warning_red);
            return action;
        }
        return null;
    }

    @Override
    public int getNbOfRemainingDocuments(Lease lease) {
        int numOfDocumentsNotSigned = 0;
        if (lease != null && lease.isPending() && lease.getLeaseDocuments() != null) {
            for (LeaseDocument doc : lease.getLeaseDocuments()) {
                if (doc.isRequired() && !doc.isApproved())
                    numOfDocumentsNotSigned++;
            }
        }
        return numOfDocumentsNotSigned;
    }

    /**
     * A missing payment counts as satisfied; a present one must have status Paid. The lease must not
     * be null.
     */
    @Override
    public boolean requiredPaymentsArePaid(Lease lease) {
        if (lease.getDownPayment() != null
                && lease.getDownPayment().getStatus() != FinancialCommitmentStatus.Paid.getValue())
            return false;

        return lease.getSecurityDeposit() == null
                || lease.getSecurityDeposit().getStatus() == FinancialCommitmentStatus.Paid.getValue();
    }

}

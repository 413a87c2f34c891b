/*
 * Shows the user's leases: a tab row listing every lease, hidden when there is only one, plus the
 * selected lease's title, status, sections and sign button. The presenter pushes the cached lease
 * list through updateLeaseList, which rebuilds the tabs and asks the presenter for the lease to
 * show through getLease. The presenter answers with setLeaseInfo, setLeaseSection and the loading
 * callbacks. selectedLeaseId holds the user's choice, shownLeaseId the lease already requested,
 * and isSettingUpTabs mutes the tab listener during rebuilds.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.lease;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.BaseFragment;
import mobi.ixtevan.raylibrary.common.ui.DisplayAttachmentsFragment;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.ActionViewCallback;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsView;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsViewContent;
import mobi.ixtevan.raylibrary.databinding.FragmentLeaseBinding;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Lease;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leaseinvoices.LeaseInvoicesFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.LeaseMembersFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails.PaymentDetailsFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.signlease.SignLeaseFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding.UnitBuildingFragment;
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploaddocuments.UploadDocumentsFragment;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.StatusUtils;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.html.HtmlUtils;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The user's leases: one tab per lease when there are several, and the selected lease's info,
 * sections (contract, terms, unit, billing, lessee) and sign button. Each section row opens its
 * screen through onActionClicked.
 */
public class LeaseFragment extends BaseFragment implements LeaseContract.View, ActionViewCallback {

    /**
     * Bundle key for the id given to newInstance, read back in onCreate.
     */
    private static final String ARG_LEASE_ID = "ARG_LEASE_ID";

    @Inject
    LeaseContract.Presenter presenter;

    /**
     * Set in onCreateView and nulled in onDestroyView; the view callbacks use it unchecked, so
     * they rely on the view existing.
     */
    private FragmentLeaseBinding binding;

    /**
     * Last list given to updateLeaseList; setupLeasesTabs builds one tab per entry.
     */
    private List<Lease> leases = new ArrayList<>();
    /**
     * The lease the user chose (a tab, or the one this screen was opened for); -1 shows the first.
     */
    private int selectedLeaseId = -1;
    /**
     * The lease last asked from the presenter, so that a change of the cached list does not ask
     * for it again.
     */
    private int shownLeaseId = -1;
    /**
     * The lease last passed to setLeaseInfo; it is null until then, which the sign button and
     * onActionClicked check for.
     */
    private Lease lease;
    /**
     * Set while the tabs are rebuilt, so the tab listener ignores the selections that causes.
     */
    private boolean isSettingUpTabs = false;

    /**
     * Opens the leases on the one with this id.
     */
    public static LeaseFragment newInstance(int leaseId) {
        LeaseFragment fragment = new LeaseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LEASE_ID, leaseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.my_leases), RayToolbar.Type.MAIN, true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection must come before onViewAttached, or presenter would still be unset here.
        App.get().getLeaseComponent().inject(this);
        super.onAttach(context);
        presenter.onViewAttached(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default -1 keeps the show-the-first-lease behaviour when the argument is
            // missing.
            selectedLeaseId = getArguments().getInt(ARG_LEASE_ID, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLeaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.leasesTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // removeAllTabs and addTab in setupLeasesTabs fire selections too; without this
                // guard a rebuild would overwrite selectedLeaseId and ask for a lease again.
                if (isSettingUpTabs) return;
                // The tag is the lease id boxed as an Integer by setupLeasesTabs, so the cast
                // unboxes it.
                selectedLeaseId = (int) tab.getTag();
                // Hides the previous lease's content and sign button until the presenter answers
                // for the new one.
                showContentLoading();
                showLease(selectedLeaseId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.btnSign.setOnClickListener(v -> {
            // lease is null until setLeaseInfo runs, so taps before then do nothing.
            if (lease != null) addFragment(SignLeaseFragment.newInstance(lease));
        });

        presenter.onViewStarted();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewStopped();
        // The presenter's lease subscription is cleared, so a new view asks for the lease again.
        shownLeaseId = -1;
        binding = null;
    }

    @Override
    public void showContentLoading() {
        // Hides the sign button along with the content; only setLeaseInfo shows it again, and only
        // for a pending lease.
        binding.loader.setVisibility(View.VISIBLE);
        binding.content.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.GONE);
        binding.btnSign.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingComplete() {
        // Leaves btnSign as it is, so its visibility stays under setLeaseInfo.
        binding.loader.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.GONE);
        binding.content.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMsg(@StringRes int errorMessage) {
        // Hides the content and the sign button so nothing of the previous lease stays on screen
        // behind the error.
        binding.loader.setVisibility(View.GONE);
        binding.content.setVisibility(View.GONE);
        binding.btnSign.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.VISIBLE);
        binding.errorText.setText(errorMessage);
    }

    /**
     * Shows the chosen lease, or the first one, and asks for it only when that lease changed.
     */
    @Override
    public void updateLeaseList(List<Lease> leases) {
        this.leases = leases;
        setupLeasesTabs();

        // Example: selectedLeaseId -1 with leases whose ids are 7 and 9 gives 7; once shownLeaseId
        // is 7, a later update of the same list asks for nothing. With an empty list and no
        // selection, leaseToShow stays -1 and no request is made.
        int leaseToShow = selectedLeaseId;
        if (leaseToShow == -1 && !leases.isEmpty()) {
            leaseToShow = leases.get(0).getId();
        }
        if (leaseToShow != -1 && leaseToShow != shownLeaseId) {
            showLease(leaseToShow);
        }
    }

    private void showLease(int leaseId) {
        // Recorded before asking, so updateLeaseList calls that arrive while the answer is pending
        // do not request the same lease again.
        shownLeaseId = leaseId;
        presenter.getLease(leaseId);
    }

    /**
     * One tab per lease, titled by the lease; hidden when there is only one lease.
     */
    private void setupLeasesTabs() {
        // Raised for the whole rebuild and cleared at the end, so the listener ignores the
        // selections caused by removing and adding tabs.
        isSettingUpTabs = true;
        binding.leasesTabLayout.removeAllTabs();
        for (Lease item : leases) {
            TabLayout.Tab tab = binding.leasesTabLayout.newTab().setText(item.getTitle()).setTag(item.getId());
            // leases.get(0) is reached only inside the loop, where the list has at least one item.
            // Example: selectedLeaseId -1 with ids 7 and 9 marks the tab for 7 as selected;
            // selectedLeaseId 9 marks the tab for 9.
            boolean isShown = item.getId() == (selectedLeaseId == -1 ? leases.get(0).getId() : selectedLeaseId);
            binding.leasesTabLayout.addTab(tab, isShown);
        }
        // Two or more leases show the tab row; one or none hides it, though a single tab is still
        // built.
        binding.leasesTabLayout.setVisibility(leases.size() > 1 ? View.VISIBLE : View.GONE);
        isSettingUpTabs = false;
    }

    @Override
    public void setLeaseInfo(Lease lease) {
        // Kept for the sign button, the section actions and showTerms.
        this.lease = lease;
        binding.leaseTitle.setText(lease.getTitle());

        // Checked in this order: pending wins over active, and a lease that is neither shows as
        // ended with the expired colour.
        if (lease.isPending()) {
            binding.leaseStatus.setText(R.string.pending);
            binding.leaseStatus.setColor(StatusUtils.getColor(StatusUtils.Color.PENDING));
        } else if (lease.isActive()) {
            binding.leaseStatus.setText(R.string.active);
            binding.leaseStatus.setColor(StatusUtils.getColor(StatusUtils.Color.ACTIVE));
        } else {
            binding.leaseStatus.setText(R.string.ended);
            binding.leaseStatus.setColor(StatusUtils.getColor(StatusUtils.Color.EXPIRED));
        }

        // Only a pending lease is signed.
        binding.btnSign.setVisibility(lease.isPending() ? View.VISIBLE : View.GONE);
    }

    /**
     * Null sections have nothing to show and are skipped.
     */
    @Override
    public void setLeaseSection(List<TitleWithActionsViewContent> sections) {
        // Cleared first so that each call replaces the previous lease's sections instead of adding
        // to them.
        binding.sectionsContainer.removeAllViews();
        for (TitleWithActionsViewContent section : sections) {
            if (section == null) continue;
            TitleWithActionsView sectionView = new TitleWithActionsView(requireContext());
            sectionView.setContent(section, this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 16 dp top margin, converted to pixels for the screen density, separates the
            // sections.
            lp.setMargins(0, S.utils.dipToPixels(requireContext(), 16.0F), 0, 0);
            binding.sectionsContainer.addView(sectionView, lp);
        }
    }

    @Override
    public void setSignBtnEnabled(boolean isEnabled) {
        binding.btnSign.setEnabled(isEnabled);
    }

    @Override
    public void onActionClicked(String actionId) {
        // Nothing opens before setLeaseInfo has set lease, and a Java switch on a null String
        // would throw.
        if (lease == null || actionId == null) return;
        // The ids are LeasePresenterImpl's action constants carried by the sections; any other id
        // matches no case and does nothing.
        switch (actionId) {
            case LeasePresenterImpl.ACTION_OPEN_DOCUMENTS:
                addFragment(UploadDocumentsFragment.newInstance(lease));
                break;
            case LeasePresenterImpl.ACTION_OPEN_LEASE_MEMBERS:
                addFragment(LeaseMembersFragment.newInstance(lease));
                break;
            case LeasePresenterImpl.ACTION_OPEN_TERMS:
                showTerms();
                break;
            case LeasePresenterImpl.ACTION_OPEN_ATTACHMENTS:
                addFragment(DisplayAttachmentsFragment.newInstance(getString(R.string.contract_and_other_attachments), lease.getAttachments()));
                break;
            case LeasePresenterImpl.ACTION_OPEN_PAYMENTS:
                addFragment(LeaseInvoicesFragment.newInstance(lease));
                break;
            case LeasePresenterImpl.ACTION_OPEN_UNIT:
                addFragment(UnitBuildingFragment.newInstance(lease.getUnit()));
                break;
            case LeasePresenterImpl.ACTION_OPEN_DOWN_PAYMENT:
                addFragment(PaymentDetailsFragment.newInstance(lease.getDownPayment()));
                break;
            case LeasePresenterImpl.ACTION_OPEN_SECURITY_DEPOSIT:
                addFragment(PaymentDetailsFragment.newInstance(lease.getSecurityDeposit()));
                break;
        }
    }

    private void showTerms() {
        // Reached only from onActionClicked after its null check, so lease is set here. The terms
        // are converted from HTML to text, and the OK button only closes the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.terms_and_conditions)
                .setMessage(HtmlUtils.htmlToString(lease.getTermsConditions()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public String getGAName() {
        return "Lease Screen";
    }
}

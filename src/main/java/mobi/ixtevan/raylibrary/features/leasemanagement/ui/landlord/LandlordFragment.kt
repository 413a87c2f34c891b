/*
 * Shows the landlord dashboard and passes its lifecycle and range-tab choices to an injected
 * LandlordContract.Presenter, which calls the View methods back to fill the dues and revenue
 * panels. Each panel has a loader, a content and an error view, and each setter shows one and
 * hides the other two. The tiles open their lists with addFragment, with invoices filtered by
 * overdue or unpaid status. The view binding exists only from onCreateView to onDestroyView.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.databinding.FragmentLandlordBinding
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordMetaDataResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordMetaRevenueResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.model.FinancialCommitmentStatus
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlorddues.LandlordDuesFragment
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordpayments.LandlordPaymentsFragment
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordunits.LandlordUnitsFragment
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leaseinvoices.LeaseInvoicesFragment
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * The landlord's dashboard, shown in the "activity" bottom tab: overdue and upcoming dues, units
 * and payments waiting for confirmation (each opening its list), and the revenue of the range
 * chosen in the range tabs.
 */
class LandlordFragment : BaseFragment(), LandlordContract.View {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws a NullPointerException.
     */
    private var _binding: FragmentLandlordBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled by the component injection in onAttach; being lateinit, any read before that throws.
     */
    @Inject
    lateinit var presenter: LandlordContract.Presenter

    override fun getGAName(): String = "Landlord Dashboard Screen"

    override fun toolbarConfig(): ToolbarConfig = ToolbarConfig(R.string.dashboard, RayToolbar.Type.MAIN, BOTTOM_TAB_KEY)

    override fun onAttach(context: Context) {
        // Injection runs first so the presenter field is set when onViewAttached is called on it
        // just below.
        App.get().leaseComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLandlordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.overdueContainer.setOnClickListener {
            // Opens the invoice list in landlord mode filtered to overdue invoices; the upcoming
            // tile below uses the Unpaid status value instead.
            addFragment(LeaseInvoicesFragment.openLandlordMode(FinancialCommitmentStatus.Overdue.value))
        }
        binding.upcomingContainer.setOnClickListener {
            addFragment(LeaseInvoicesFragment.openLandlordMode(FinancialCommitmentStatus.Unpaid.value))
        }
        binding.unitsContainer.setOnClickListener { addFragment(LandlordUnitsFragment()) }
        binding.paymentsContainer.setOnClickListener { addFragment(LandlordPaymentsFragment()) }
        binding.btnDuesAndPayments.setOnClickListener { addFragment(LandlordDuesFragment()) }
        // The tabs follow the presenter's range numbers: 0 this month, 1 last year, 2 last three
        // months, 3 next three months, 4 next year.
        binding.revenueRangeTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The tab position goes straight through as the range number, so reordering the tabs
            // in the layout changes which range each one requests.
            override fun onTabSelected(tab: TabLayout.Tab) = presenter.onRevenueRangeSelected(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            // Tapping the tab already selected does not request its revenue again.
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Called only after the binding exists and the listeners are set, so presenter callbacks
        // that update the views find them in place.
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is told to stop while the binding is still set; after _binding is cleared,
        // any View call it makes would throw.
        presenter.onViewStopped()
        _binding = null
    }

    override fun setDuesLoading() {
        binding.duesLoader.visibility = View.VISIBLE
        binding.duesContent.visibility = View.GONE
        binding.duesError.visibility = View.GONE
        setRevenueLoading()
    }

    override fun setRevenueLoading() {
        binding.revenueLoader.visibility = View.VISIBLE
        binding.revenueContent.visibility = View.GONE
        binding.revenueError.visibility = View.GONE
    }

    override fun setMetaData(metaData: GetLandlordMetaDataResponse) {
        binding.duesLoader.visibility = View.GONE
        binding.duesError.visibility = View.GONE
        binding.duesContent.visibility = View.VISIBLE
        // Shown as the currency, a space, then the value as Kotlin prints it, with no locale
        // formatting applied.
        binding.overdueAmount.text = "${metaData.currency} ${metaData.overdueAmount}"
        // The count both picks the plural form and fills its placeholder, so an overdueCount of 1
        // uses the singular text and 3 the plural one in English.
        binding.overdueCount.text = resources.getQuantityString(R.plurals.v1_invoices, metaData.overdueCount, metaData.overdueCount)
        binding.upcomingAmount.text = "${metaData.currency} ${metaData.upcomingAmount}"
        binding.upcomingCount.text = resources.getQuantityString(R.plurals.v1_invoices, metaData.upcomingCount, metaData.upcomingCount)
        // Three placeholders in order: all units, then leased, then vacant.
        binding.unitsCount.text = getString(R.string.v1_units_v2_leased_v3_vacant, metaData.unitsCount, metaData.leasedUnitsCount, metaData.vacantUnitsCount)
        binding.pendingPaymentsCount.text = getString(R.string.v1_payments_to_confirm, metaData.pendingPaymentsCount)
    }

    override fun setMetaDataError(errorMessage: Int) {
        binding.duesLoader.visibility = View.GONE
        binding.duesContent.visibility = View.GONE
        binding.duesError.visibility = View.VISIBLE
        // Takes the string resource id passed by the observer, not text.
        binding.duesError.setText(errorMessage)
    }

    override fun setRevenue(revenue: GetLandlordMetaRevenueResponse) {
        binding.revenueLoader.visibility = View.GONE
        binding.revenueError.visibility = View.GONE
        binding.revenueContent.visibility = View.VISIBLE
        binding.expectedAmount.text = "${revenue.currency} ${revenue.expectedAmount}"
        binding.collectedAmount.text = "${revenue.currency} ${revenue.collectedAmount}"
        binding.outstandingAmount.text = "${revenue.currency} ${revenue.outstandingAmount}"
    }

    override fun setRevenueError(errorMessage: Int) {
        binding.revenueLoader.visibility = View.GONE
        binding.revenueContent.visibility = View.GONE
        binding.revenueError.visibility = View.VISIBLE
        binding.revenueError.setText(errorMessage)
    }

    companion object {
        /**
         * The bottom tab that shows this screen (BottomTabsHandler).
         */
        private const val BOTTOM_TAB_KEY = "activity"
    }
}

/*
 * Screen listing lease invoices, either for one lease with unpaid and paid tabs or, in landlord
 * mode, as a single list filtered by an invoice status passed in the arguments. The injected
 * presenter is attached in onAttach, started in onViewCreated and stopped in onDestroyView. It
 * reads the lease id and the status back through this view's getters. Results come back through
 * setInvoices for a first page and addInvoices for later pages, while the adapter's loader row
 * calls onScrolledToBottom to ask the presenter for more. Tapping an invoice opens its payment
 * details.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leaseinvoices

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
import mobi.ixtevan.raylibrary.databinding.FragmentLeaseInvoicesBinding
import mobi.ixtevan.raylibrary.features.leasemanagement.model.FinancialCommitmentStatus
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Invoice
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Lease
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails.PaymentDetailsFragment
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.utils.setGone
import mobi.ixtevan.raylibrary.view.RayToolbar

class LeaseInvoicesFragment : BaseFragment(), LeaseInvoicesContract.View, InvoicesAdapter.Callback {
  private var _binding: FragmentLeaseInvoicesBinding? = null
  /**
   * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
   */
  private val binding get() = _binding!!

  private var leaseId: Int = -1
  /**
   * This Overdue default survives only when the fragment has no arguments at all.
   */
  private var landlordInvoiceStatus = FinancialCommitmentStatus.Overdue.value
  private var isLandlordMode: Boolean = false

  @Inject lateinit var presenter: LeaseInvoicesContract.Presenter
  private val adapter = InvoicesAdapter(this)

  companion object {
    @JvmStatic fun newInstance(lease: Lease): LeaseInvoicesFragment {
      val fragment = LeaseInvoicesFragment()
      val args = Bundle()
      args.putInt(ARG_LEASE_ID, lease.id)
      fragment.arguments = args
      return fragment
    }

    // Landlord mode puts no lease id in the arguments.
    @JvmStatic fun openLandlordMode(landlordInvoiceStatus: Int): LeaseInvoicesFragment {
      val fragment = LeaseInvoicesFragment()
      val args = Bundle()
      args.putBoolean(ARG_IS_LANDLORD_MODE, true)
      args.putInt(ARG_INVOICE_STATUS, landlordInvoiceStatus)
      fragment.arguments = args
      return fragment
    }

    private const val ARG_LEASE_ID: String = "ARG_LEASE_ID"
    private const val ARG_IS_LANDLORD_MODE: String = "ARG_IS_LANDLORD_MODE"
    private const val ARG_INVOICE_STATUS: String = "ARG_INVOICE_STATUS"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Each factory writes only some keys, and a missing key reads as 0 or false, so landlord mode
    // gets lease id 0 and lease mode gets status 0 instead of the Overdue default.
    if (arguments != null) {
      leaseId = requireArguments().getInt(ARG_LEASE_ID)
      isLandlordMode = requireArguments().getBoolean(ARG_IS_LANDLORD_MODE)
      landlordInvoiceStatus = requireArguments().getInt(ARG_INVOICE_STATUS)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = FragmentLeaseInvoicesBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The presenter is started before the adapter is attached and before any data request is made.
    presenter.onViewStarted()

    binding.recycler.setAdapter(adapter)
    binding.recycler.addItemDecoration()
    binding.recycler.setHasFixedSize(true)

    // Landlord mode shows the loading state and hides the tabs. Lease mode first loads the unpaid
    // list (status 1), which matches the adapter's default unpaid mode.
    if (isLandlordMode) {
      setContentLoading()
      presenter.getLandlordInvoices()
      binding.tabLayout.setGone()
      binding.separator2.setGone()
    } else {
      presenter.getInvoices(1)
      binding.tabLayout.addOnTabSelectedListener(
          object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
              // The mode is switched before the request so that rows bound from the new data use
              // the matching layout.
              adapter.setUnpaidMode(tab.position == 0)
              // first tab lists unpaid invoices (1), the other one paid invoices (2)
              presenter.getInvoices(if (tab.position == 0) 1 else 2)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
          })
    }
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach so the presenter exists when it is attached to this
    // view.
    App.get().leaseComponent.inject(this)
    super.onAttach(context)
    presenter.onViewAttached(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The presenter is stopped before the binding is cleared.
    presenter.onViewStopped()
    _binding = null
  }

  override fun toolbarConfig(): ToolbarConfig {
    return ToolbarConfig(getString(R.string.lease_payments), RayToolbar.Type.MAIN, true)
  }

  override fun getLeaseId(): Int {
    return leaseId
  }

  override fun getLandlordInvoiceStatus(): Int {
    return landlordInvoiceStatus
  }

  override fun setContentLoading() {
    binding.recycler.setContentLoading()
  }

  override fun setError(errorMessage: Int) {
    binding.recycler.setError(getString(errorMessage))
  }

  override fun setInvoices(invoices: List<Any>, hasMore: Boolean) {
    // An empty first page is shown through the recycler's error state with the "no payments"
    // message, and the adapter keeps its old list.
    if (invoices.isEmpty()) {
      binding.recycler.setError(getString(R.string.no_payments))
    } else {
      binding.recycler.setLoadingComplete(false)
      adapter.setList(invoices, hasMore)
    }
  }

  override fun addInvoices(invoices: List<Any>, hasMore: Boolean) {
    // Later pages are appended without an empty check, and hasMore tells the adapter whether to
    // keep a loader row.
    adapter.addToList(invoices, hasMore)
  }

  override fun onInvoiceClicked(invoice: Invoice) {
    addFragment(PaymentDetailsFragment.newInstance(invoice))
  }

  override fun onScrolledToBottom() {
    // Called from the adapter's loader row; the presenter decides whether and which page to load
    // next.
    presenter.onScrolledToBottom()
  }

  override fun getGAName(): String {
    return "Lease Payments Screen"
  }
}

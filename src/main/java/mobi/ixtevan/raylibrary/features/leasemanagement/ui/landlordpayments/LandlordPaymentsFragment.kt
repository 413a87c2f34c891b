/*
 * Shows the landlord's received payments as a paged list under a tab bar, with one payment status
 * per tab. Each tab selection looks up the tab's pair in tabs and passes it to the presenter,
 * which reloads from the first page. The initial selection made when the view is created does the
 * same. Reaching the bottom of the list asks the presenter for more. The presenter is injected and
 * attached in onAttach, started in onViewCreated and stopped in onDestroyView, and the binding
 * lives only between onCreateView and onDestroyView.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordpayments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.databinding.FragmentLandlordPaymentsBinding
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseCheck
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeasePayment
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.PagedListFragment
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails.PaymentDetailsAdapter
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * The payments the landlord received, one status per tab: confirmed payments, payments waiting
 * for confirmation, checks still to deposit and deposited checks.
 */
class LandlordPaymentsFragment : PagedListFragment(), LandlordPaymentsContract.View, PaymentDetailsAdapter.Callback {

    private var _binding: FragmentLandlordPaymentsBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so binding and recycler may only be read
     * while the view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: LandlordPaymentsContract.Presenter
    override val adapter = PaymentDetailsAdapter(this)
    override val recycler get() = binding.recycler

    /**
     * Per tab, in the layout's order: whether it lists payments by check, and the status asked.
     */
    private val tabs = listOf(
        false to LeasePayment.STATUS_CONFIRMED,
        false to LeasePayment.STATUS_PENDING,
        true to LeaseCheck.STATUS_RECEIVED,
        true to LeaseCheck.STATUS_DEPOSITED
    )

    override fun getGAName(): String = "Landlord Payments Screen"

    override fun toolbarConfig(): ToolbarConfig = ToolbarConfig(getString(R.string.payments), RayToolbar.Type.SUB, true)

    override fun onAttach(context: Context) {
        // Injection runs first so that presenter is already set when onViewAttached uses it below.
        App.get().leaseComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLandlordPaymentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.setAdapter(adapter)
        binding.recycler.addItemDecoration()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        presenter.onViewStarted()
        // selectedTabPosition is -1 when no tab is selected; coerceAtLeast turns that into 0, so
        // the first tab's status loads.
        showTab(binding.tabLayout.selectedTabPosition.coerceAtLeast(0))
    }

    private fun showTab(position: Int) {
        // The position indexes tabs directly, so tabs must keep the layout's tab order; position
        // 2, for example, asks for checks with LeaseCheck.STATUS_RECEIVED.
        val (isCheckPayments, status) = tabs[position]
        presenter.onTabSelected(isCheckPayments, status)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewStopped()
        _binding = null
    }

    override fun onScrolledToBottom() = presenter.onScrolledToBottom()
}

/*
 * Shows a landlord's dues as a paged list under two tabs and passes user actions to the injected
 * presenter. Dagger fills in presenter during onAttach, which then attaches this view.
 * onViewCreated wires up the adapter and tab listener and starts the presenter, and onDestroyView
 * stops it before dropping the binding. The presenter calls back through the contract methods to
 * show loading, an error, a fresh list or appended items. The adapter reports clicks and reaching
 * the bottom through its callback.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlorddues

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.databinding.FragmentLandlordDuesBinding
import mobi.ixtevan.raylibrary.features.recents.model.Recent
import mobi.ixtevan.raylibrary.features.recents.ui.SortedRecentsAdapter
import mobi.ixtevan.raylibrary.features.recents.utils.RecentsUtils
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

class LandlordDuesFragment : BaseFragment(), LandlordDuesContract.View, SortedRecentsAdapter.Callback {

    /**
     * Set only between onCreateView and onDestroyView; the binding getter's !! throws if it is
     * read outside that window.
     */
    private var _binding: FragmentLandlordDuesBinding? = null
    private val binding: FragmentLandlordDuesBinding
        get() = _binding!!

    @Inject
    lateinit var presenter: LandlordDuesContract.Presenter
    private val adapter = SortedRecentsAdapter(this)

    override fun getGAName(): String = "Landlord Dues Screen"

    override fun toolbarConfig(): ToolbarConfig =
        ToolbarConfig(getString(R.string.tenant_dues_and_payments), RayToolbar.Type.SUB, true)

    override fun onAttach(context: Context) {
        // Injection comes before the presenter call because presenter is lateinit and would throw
        // if read before it is injected.
        App.get().leaseComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        _binding = FragmentLandlordDuesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = adapter
        binding.recycler.setHasFixedSize(true)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabSelected(tab: TabLayout.Tab) {
                // First tab shows outstanding dues, any other tab collected ones
                val invoiceStatus = if (tab.position == 0) LandlordDuesPresenterImpl.statusOutstanding else LandlordDuesPresenterImpl.statusCollected
                presenter.onTabSelected(invoiceStatus)
            }
        })
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping first clears the presenter's subscriptions, so pending responses are dropped
        // before the binding they would write to is released.
        presenter.onViewStopped()
        _binding = null
    }

    override fun setContentLoading() = binding.recycler.setContentLoading()

    override fun setError(errorMessage: Int) = binding.recycler.setError(getString(errorMessage))

    override fun setDues(dues: List<Any>, hasMore: Boolean) {
        // An empty first page shows the no-items message in place of the list.
        if (dues.isEmpty()) {
            binding.recycler.setError(getString(R.string.no_items_found))
        } else {
            binding.recycler.setLoadingComplete(false)
            adapter.setList(dues, hasMore)
        }
    }

    /**
     * Appends a later page; hasMore is passed through from the presenter's copy of the response
     * flag.
     */
    override fun addDues(dues: List<Any>, hasMore: Boolean) = adapter.addToList(dues, hasMore)

    override fun onRecentClicked(recent: Recent) = RecentsUtils.openRecent(activity = lifecycleActivity, recent = recent)

    /**
     * Adapter callback for reaching the end of the list; the presenter then requests the next
     * page.
     */
    override fun onScrolledToBottom() = presenter.onScrolledToBottom()
}

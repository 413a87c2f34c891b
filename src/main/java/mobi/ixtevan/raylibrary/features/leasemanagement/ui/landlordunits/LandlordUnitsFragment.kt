/*
 * Shows the landlord's units as a paged list under two tabs. The presenter is injected and
 * attached in onAttach, started in onViewCreated (which loads the leased units) and stopped in
 * onDestroyView. Each tab selection passes hasActiveLease to the presenter, which reloads from the
 * first page, and reaching the bottom asks for the next page. Tapping a unit pushes the unit
 * screen.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordunits

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.databinding.FragmentLandlordUnitsBinding
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseUnit
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.PagedListFragment
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace.UnitsAdapter
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding.UnitBuildingFragment
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * The landlord's units: leased ones in the first tab, vacant ones in the second. A unit opens the
 * unit screen.
 */
class LandlordUnitsFragment : PagedListFragment(), LandlordUnitsContract.View, UnitsAdapter.Callback {

    private var _binding: FragmentLandlordUnitsBinding? = null
    /**
     * Throws after onDestroyView nulls _binding; recycler reads through it, so both are only valid
     * while the view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: LandlordUnitsContract.Presenter
    override val adapter = UnitsAdapter(this)
    override val recycler get() = binding.recycler

    override fun getGAName(): String = "Landlord Units Screen"

    override fun toolbarConfig(): ToolbarConfig = ToolbarConfig(getString(R.string.units), RayToolbar.Type.SUB, true)

    override fun onAttach(context: Context) {
        // Injected before onViewAttached so that presenter is already set when it is used.
        App.get().leaseComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLandlordUnitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.setAdapter(adapter)
        binding.recycler.addItemDecoration()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Position 0 maps to hasActiveLease true and any other position to false, matching the
            // presenter's starting state of true.
            override fun onTabSelected(tab: TabLayout.Tab) = presenter.onTabSelected(hasActiveLease = tab.position == 0)

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Loads the first tab's units.
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter while the binding still exists, then drops the binding so the
        // destroyed view is not held.
        presenter.onViewStopped()
        _binding = null
    }

    override fun onScrolledToBottom() = presenter.onScrolledToBottom()

    /**
     * addFragment pushes a unit screen built from the tapped unit.
     */
    override fun onUnitClicked(unit: LeaseUnit) = addFragment(UnitBuildingFragment.newInstance(unit))
}

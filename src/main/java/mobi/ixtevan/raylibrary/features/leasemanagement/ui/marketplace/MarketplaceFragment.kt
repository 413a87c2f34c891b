/*
 * Injects and attaches the presenter in onAttach, wires the recycler and the toolbar search, then
 * starts the presenter, which loads the first page. Paging display comes from PagedListFragment
 * through the adapter and recycler overrides. Search and filter callbacks go to the presenter,
 * which reloads from the first page. The adapter's loader row triggers onScrolledToBottom. The
 * filter button is built once per view, from the first answer that carries filters.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.common.searchfilter.model.SearchFilter
import mobi.ixtevan.raylibrary.common.searchfilter.ui.SearchFilterCallback
import mobi.ixtevan.raylibrary.customviews.search.SearchBar
import mobi.ixtevan.raylibrary.databinding.FragmentMarketplaceBinding
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseUnit
import mobi.ixtevan.raylibrary.features.leasemanagement.model.MarketplaceUnit
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.PagedListFragment
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding.UnitBuildingFragment
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * The units on offer, searched from the toolbar's search bar and filtered with the filters the
 * server offers; a unit opens the unit screen, where booking and viewing can be requested.
 */
class MarketplaceFragment : PagedListFragment(), MarketplaceContract.View, UnitsAdapter.Callback {

    private var _binding: FragmentMarketplaceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: MarketplaceContract.Presenter
    /**
     * A field of the fragment, so the same adapter is reused when the view is recreated.
     */
    override val adapter = UnitsAdapter(this)
    /**
     * A getter, so each read goes to the current binding.
     */
    override val recycler get() = binding.recycler
    private var areFiltersSet = false

    override fun getGAName(): String = "Marketplace Screen"

    override fun toolbarConfig(): ToolbarConfig = ToolbarConfig(getString(R.string.marketplace), RayToolbar.Type.MAIN, true)

    override fun onAttach(context: Context) {
        App.get().leaseComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMarketplaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset with each new view, so a recreated toolbar gets its filter button again.
        areFiltersSet = false
        binding.recycler.setAdapter(adapter)
        binding.recycler.addItemDecoration()
        binding.toolbar.setupSearchAsPrimaryButton(object : SearchBar.Callback {
            override fun onSearchForText(query: String) = presenter.onSearch(query)

            // Clearing sends an empty string, which the presenter stores as the search text before
            // reloading.
            override fun onSearchCleared() = presenter.onSearch("")
        })
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewStopped()
        _binding = null
    }

    /**
     * The filter button is set up once, from the first answer that offers filters.
     */
    override fun setFilters(filters: Map<String, SearchFilter>) {
        // The presenter calls this on every loaded page that has filters; only the first call
        // after the view is created has any effect.
        if (areFiltersSet) return
        areFiltersSet = true
        binding.toolbar.setupSearchFilter(filters, object : SearchFilterCallback {
            override fun onSearchForParams(params: Map<String, String>) = presenter.onFiltersChanged(params)

            override fun onFilterCleared() = presenter.onFiltersChanged(emptyMap())
        })
    }

    override fun onScrolledToBottom() = presenter.onScrolledToBottom()

    override fun onUnitClicked(unit: LeaseUnit) {
        // Only marketplace units open the unit screen; taps on any other LeaseUnit are ignored.
        if (unit is MarketplaceUnit) addFragment(UnitBuildingFragment.newInstance(unit))
    }
}

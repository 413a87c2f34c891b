package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordunits

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordUnitsResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.PagedListPresenter

/**
 * Lists the landlord's units with an active lease, or the vacant ones, a page at a time.
 */
class LandlordUnitsPresenterImpl
@Inject constructor(
    private val repo: LeaseManagementRepository,
    disposable: CompositeDisposable
) : PagedListPresenter<LandlordUnitsContract.View, GetLandlordUnitsResponse>(disposable, R.string.no_units_found),
    LandlordUnitsContract.Presenter {

    private var hasActiveLease = true

    /**
     * Starts on the units with an active lease, the first tab.
     */
    override fun onViewStarted() {
        onTabSelected(true)
    }

    override fun onTabSelected(hasActiveLease: Boolean) {
        this.hasActiveLease = hasActiveLease
        loadFirstPage()
    }

    override fun requestPage(pageNumber: Int) = repo.getLandlordUnits(hasActiveLease, pageNumber)
}

/*
 * Contract between the landlord units screen and its presenter; hasActiveLease selects leased
 * units (true) or vacant ones (false).
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordunits

import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.PagedListView

interface LandlordUnitsContract {

    interface View : PagedListView

    interface Presenter : BasePresenter<View> {
        fun onTabSelected(hasActiveLease: Boolean)
        fun onScrolledToBottom()
    }
}

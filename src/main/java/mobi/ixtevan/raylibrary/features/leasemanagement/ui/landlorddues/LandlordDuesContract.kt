/*
 * Defines how the landlord dues screen and its presenter talk: loading, errors, first or appended
 * pages, tab changes and reaching the list's bottom.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlorddues

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter

interface LandlordDuesContract {

    interface View : BaseApiView {
        fun setDues(dues: List<Any>, hasMore: Boolean)

        fun setContentLoading()

        /**
         * errorMessage is a string resource id, which the fragment resolves with getString.
         */
        fun setError(errorMessage: Int)

        fun addDues(dues: List<Any>, hasMore: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun onTabSelected(invoiceStatus: Int)

        fun onScrolledToBottom()
    }
}

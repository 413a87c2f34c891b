/*
 * The marketplace view is a paged list that also receives the server's filter definitions. The
 * presenter receives the search text, the chosen filter values keyed by query parameter, and the
 * bottom-of-list signal that asks for the next page.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace

import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.common.searchfilter.model.SearchFilter
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.PagedListView

interface MarketplaceContract {

    interface View : PagedListView {
        /**
         * The filters the server offers, keyed by query parameter.
         */
        fun setFilters(filters: Map<String, SearchFilter>)
    }

    interface Presenter : BasePresenter<View> {
        fun onSearch(searchText: String)
        /**
         * The fragment passes an empty map when the filter is cleared, which drops every filter
         * value.
         */
        fun onFiltersChanged(filters: Map<String, String>)
        fun onScrolledToBottom()
    }
}

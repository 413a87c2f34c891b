package mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace

import androidx.annotation.StringRes
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.common.searchfilter.model.SearchFilter

interface MarketplaceContract {

    interface View : BaseApiView {
        fun setContentLoading()
        fun setError(@StringRes errorMessage: Int)
        fun setUnits(units: List<Any>, hasMore: Boolean)
        fun addUnits(units: List<Any>, hasMore: Boolean)

        /**
         * The filters the server offers, keyed by query parameter.
         */
        fun setFilters(filters: Map<String, SearchFilter>)
    }

    interface Presenter : BasePresenter<View> {
        fun onSearch(searchText: String)
        fun onFiltersChanged(filters: Map<String, String>)
        fun onScrolledToBottom()
    }
}

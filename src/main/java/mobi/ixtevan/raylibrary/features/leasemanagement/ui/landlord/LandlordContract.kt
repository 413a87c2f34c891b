package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord

import androidx.annotation.StringRes
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordMetaDataResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordMetaRevenueResponse

interface LandlordContract {

    interface View : BaseApiView {
        /**
         * Puts both the dues figures and the revenue in their loading state.
         */
        fun setDuesLoading()
        fun setRevenueLoading()
        fun setMetaData(metaData: GetLandlordMetaDataResponse)
        fun setMetaDataError(@StringRes errorMessage: Int)
        fun setRevenue(revenue: GetLandlordMetaRevenueResponse)
        fun setRevenueError(@StringRes errorMessage: Int)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * 0 this month, 1 last year, 2 last three months, 3 next three months, 4 next year.
         */
        fun onRevenueRangeSelected(selectedRange: Int)
    }
}

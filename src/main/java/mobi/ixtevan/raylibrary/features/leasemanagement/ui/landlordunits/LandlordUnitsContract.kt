package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordunits

import androidx.annotation.StringRes
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter

interface LandlordUnitsContract {

    interface View : BaseApiView {
        fun setContentLoading()
        fun setError(@StringRes errorMessage: Int)
        fun setUnits(units: List<Any>, hasMore: Boolean)
        fun addUnits(units: List<Any>, hasMore: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun onTabSelected(hasActiveLease: Boolean)
        fun onScrolledToBottom()
    }
}

package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordpayments

import androidx.annotation.StringRes
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter

interface LandlordPaymentsContract {

    interface View : BaseApiView {
        fun setContentLoading()
        fun setError(@StringRes errorMessage: Int)
        fun setPayments(payments: List<Any>, hasMore: Boolean)
        fun addPayments(payments: List<Any>, hasMore: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Lists the payments by check (isCheckPayments) or the other received payments, with the
         * given status.
         */
        fun onTabSelected(isCheckPayments: Boolean, status: Int)
        fun onScrolledToBottom()
    }
}

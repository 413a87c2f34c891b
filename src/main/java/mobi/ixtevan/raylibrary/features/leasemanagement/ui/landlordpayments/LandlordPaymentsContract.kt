package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordpayments

import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.PagedListView

interface LandlordPaymentsContract {

    interface View : PagedListView

    interface Presenter : BasePresenter<View> {
        /**
         * Lists the payments by check (isCheckPayments) or the other received payments, with the
         * given status.
         */
        fun onTabSelected(isCheckPayments: Boolean, status: Int)
        fun onScrolledToBottom()
    }
}

package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leaseinvoices

import androidx.annotation.StringRes
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter

interface LeaseInvoicesContract {

    interface View : BaseApiView {
        fun getLeaseId(): Int

        /**
         * A FinancialCommitmentStatus value, used in landlord mode.
         */
        fun getLandlordInvoiceStatus(): Int
        fun setContentLoading()
        fun setError(@StringRes errorMessage: Int)

        /**
         * setInvoices replaces the list and addInvoices appends the next page; hasMore adds the
         * loader row that asks for the page after.
         */
        fun setInvoices(invoices: List<Any>, hasMore: Boolean)
        fun addInvoices(invoices: List<Any>, hasMore: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * 1 lists the lease's unpaid invoices, 2 its paid ones.
         */
        fun getInvoices(type: Int)
        fun getLandlordInvoices()
        fun onScrolledToBottom()
    }
}

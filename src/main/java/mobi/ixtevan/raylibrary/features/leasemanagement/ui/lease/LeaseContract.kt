package mobi.ixtevan.raylibrary.features.leasemanagement.ui.lease

import androidx.annotation.StringRes
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsViewContent
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Lease

interface LeaseContract {

    // No wildcards on the list types, so the Java screen overrides these with plain List<...>.
    @JvmSuppressWildcards
    interface View : BaseApiView {
        fun showContentLoading()
        fun showLoadingComplete()
        fun showErrorMsg(@StringRes errorMessage: Int)

        /**
         * Called again each time the cached leases change.
         */
        fun updateLeaseList(leases: List<Lease>)
        fun setLeaseInfo(lease: Lease)

        /**
         * Sections in display order; null entries are sections with nothing to show.
         */
        fun setLeaseSection(sections: List<TitleWithActionsViewContent?>)
        fun setSignBtnEnabled(isEnabled: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun getLease(leaseId: Int)
        fun getNbOfRemainingDocuments(lease: Lease?): Int
        fun requiredPaymentsArePaid(lease: Lease): Boolean
    }
}

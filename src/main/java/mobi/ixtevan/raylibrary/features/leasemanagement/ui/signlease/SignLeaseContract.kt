/*
 * The sign-lease view supplies the lease id and the typed signature, and shows loading, completion
 * and success. signLease takes no arguments, so the lease id and the signature come only from the
 * view's getters.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.signlease

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter

interface SignLeaseContract {

    interface View : BaseApiView {
        fun getLeaseId(): Int

        /**
         * The full name typed as signature, trimmed.
         */
        fun getSignature(): String
        fun setContentLoading()
        fun onSignSuccess()
        fun showLoadingComplete()
    }

    interface Presenter : BasePresenter<View> {
        fun signLease()
    }
}

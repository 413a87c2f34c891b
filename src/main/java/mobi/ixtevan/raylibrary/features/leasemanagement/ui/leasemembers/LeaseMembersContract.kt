/*
 * Connects the lease members screen with its presenter. The view supplies the lease id and
 * receives loading, error and list updates. The presenter loads the list on start and deletes the
 * members the view confirms.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers

import androidx.annotation.StringRes
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseMember

interface LeaseMembersContract {

    interface View : BaseApiView {
        fun getLeaseId(): Int
        fun setContentLoading()
        fun setLoadingComplete()
        fun setError(@StringRes errorMessage: Int)
        fun setMembers(members: List<LeaseMember>)
        fun addMember(member: LeaseMember)
        /**
         * The fragment matches by id, so any object with the right id removes the row.
         */
        fun removeMember(member: LeaseMember)
    }

    interface Presenter : BasePresenter<View> {
        fun removeMember(member: LeaseMember)
    }
}

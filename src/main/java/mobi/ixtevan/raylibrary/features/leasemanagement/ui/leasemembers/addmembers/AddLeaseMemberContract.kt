/*
 * The add-member view supplies the lease id and switches a loading state on and off. The presenter
 * sends the already validated fields and calls onMemberAdded once the server accepts the member.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.addmembers

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter

interface AddLeaseMemberContract {

    interface View : BaseApiView {
        fun getLeaseId(): Int
        fun setContentLoading(isLoading: Boolean)
        fun onMemberAdded()
    }

    interface Presenter : BasePresenter<View> {
        fun addMember(firstName: String, lastName: String, email: String, isOwner: Boolean)
    }
}

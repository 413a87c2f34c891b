/*
 * The view must be attached before onViewStarted or addMember runs, since both read the lateinit
 * view. addMember shows loading, maps the owner flag to a type constant and sends the request. On
 * success the member goes to the view model before the view is told. On failure the base wrapper
 * handles the error and the form is restored. Clearing on stop disposes a pending request, so a
 * late answer reaches neither the view nor the view model.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.addmembers

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseMember
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.LeaseManagementViewModel

/**
 * Invites a member to the view's lease. The invited member is reported through the shared view
 * model, so the members list below shows it without reloading.
 */
class AddLeaseMemberPresenterImpl
@Inject constructor(
    private val repo: LeaseManagementRepository,
    private val viewModel: LeaseManagementViewModel,
    private val disposable: CompositeDisposable
) : AddLeaseMemberContract.Presenter {

    lateinit var view: AddLeaseMemberContract.View

    override fun onViewAttached(view: AddLeaseMemberContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        // Shows the form and enables the add button.
        view.setContentLoading(false)
    }

    override fun onViewStopped() {
        disposable.clear()
    }

    override fun addMember(firstName: String, lastName: String, email: String, isOwner: Boolean) {
        view.setContentLoading(true)
        // true gives TYPE_OWNER and false gives TYPE_REGULAR.
        val memberType = if (isOwner) LeaseMember.TYPE_OWNER else LeaseMember.TYPE_REGULAR
        disposable.add(repo.addLeaseMember(view.getLeaseId(), firstName, lastName, email, memberType)
            .subscribeWith(object : SingleApiWrapper<LeaseMember>(view) {
                override fun onApiSuccess(response: LeaseMember) {
                    // Must come before view.onMemberAdded, which closes this screen.
                    viewModel.onMemberAdded(response)
                    view.onMemberAdded()
                }

                override fun onApiError() {
                    super.onApiError()
                    // Re-enables the button after the base error handling, so the user can retry.
                    view.setContentLoading(false)
                }
            }))
    }
}

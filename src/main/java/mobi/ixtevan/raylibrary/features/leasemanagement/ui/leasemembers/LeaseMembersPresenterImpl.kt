/*
 * The view must be attached before onViewStarted or removeMember runs, since both read the
 * lateinit view. The list request, every delete and the view model subscription all go into one
 * CompositeDisposable. Clearing it in onViewStopped disposes them all, so no callback reaches the
 * view between a stop and the next start. Each request sets the view to loading first and ends
 * loading in its callbacks.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.ApiErrorHandler
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseMember
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.LeaseManagementViewModel

/**
 * Loads the lease's members, removes one on request, and takes in the members the add-member
 * screen reports through the shared view model.
 */
class LeaseMembersPresenterImpl
@Inject constructor(
    private val repo: LeaseManagementRepository,
    private val viewModel: LeaseManagementViewModel,
    private val disposable: CompositeDisposable
) : LeaseMembersContract.Presenter {

    lateinit var view: LeaseMembersContract.View

    override fun onViewAttached(view: LeaseMembersContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        view.setContentLoading()
        disposable.add(repo.getLeaseMembers(view.getLeaseId())
            .subscribeWith(object : SingleApiWrapper<List<LeaseMember>>(view) {
                override fun onApiSuccess(response: List<LeaseMember>) {
                    view.setLoadingComplete()
                    view.setMembers(response)
                }

                override fun onApiError() {
                    super.onApiError()
                    // Runs after the base wrapper's own error handling, and replaces the list with
                    // a retry message.
                    view.setError(R.string.error_again)
                }
            }))
        // Added again on every start and dropped on every stop, together with the requests.
        disposable.add(viewModel.getAddedMembers().subscribe { member -> view.addMember(member) })
    }

    override fun onViewStopped() {
        disposable.clear()
    }

    override fun removeMember(member: LeaseMember) {
        view.setContentLoading()
        // On success the view drops the member by id. On failure loading ends, and an error is
        // shown only when ApiErrorHandler can build a response from the throwable; a null response
        // shows nothing more.
        disposable.add(repo.deleteLeaseMember(view.getLeaseId(), member.id)
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    view.setLoadingComplete()
                    view.removeMember(member)
                }

                override fun onError(e: Throwable) {
                    view.setLoadingComplete()
                    ApiErrorHandler.getErrorResponse(e)?.let { view.handleApiErrorResponseByType(it) }
                }
            }))
    }
}

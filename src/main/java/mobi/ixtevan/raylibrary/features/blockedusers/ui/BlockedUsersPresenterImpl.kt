package mobi.ixtevan.raylibrary.features.blockedusers.ui

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.blockedusers.api.GetBlockedUsersResponse
import mobi.ixtevan.raylibrary.features.blockedusers.api.UnblockUserResponse
import mobi.ixtevan.raylibrary.features.blockedusers.model.BlockUsersRepository

/**
 * Pages through the blocked users into the view's recycler, and unblocks them.
 */
class BlockedUsersPresenterImpl @Inject constructor(
    private val repo: BlockUsersRepository,
    private val disposable: CompositeDisposable
) : BlockedUsersContract.Presenter {

    private lateinit var view: BlockedUsersContract.View

    private var currentPage = 1
    private var hasMore = false
    private var isLoading = false

    private val adapter get() = view.recycler.adapter as BlockedUsersAdapter

    override fun onViewAttached(view: BlockedUsersContract.View) {
        this.view = view
    }

    /**
     * Loads the first page again, dropping any request still running.
     */
    override fun onViewStarted() {
        disposable.clear()
        currentPage = 1
        view.recycler.setContentLoading()
        loadPage()
    }

    override fun onViewStopped() {
        disposable.clear()
        isLoading = false
    }

    override fun onScrolledToBottom() {
        if (hasMore && !isLoading) {
            currentPage++
            loadPage()
        }
    }

    private fun loadPage() {
        isLoading = true
        val page = currentPage
        disposable.add(repo.getBlockedUsers(page)
            .subscribeWith(object : SingleApiWrapper<GetBlockedUsersResponse>(view) {
                override fun onApiSuccess(response: GetBlockedUsersResponse) {
                    isLoading = false
                    hasMore = response.hasMore
                    val items = response.items.orEmpty()
                    if (page == 1) {
                        if (items.isEmpty()) {
                            showEmptyState()
                        } else {
                            view.recycler.setLoadingComplete(false)
                            adapter.setList(items, hasMore)
                        }
                    } else {
                        adapter.addToList(items, hasMore)
                    }
                }

                override fun onApiError() {
                    super.onApiError()
                    isLoading = false
                    if (page == 1) {
                        view.recycler.setError(view.getString(R.string.error))
                    } else {
                        // The failed page is asked for again on the next scroll to the bottom.
                        currentPage--
                    }
                }
            }))
    }

    override fun unblockUser(blockedUserId: Int) {
        disposable.add(repo.unblockUser(blockedUserId)
            .subscribeWith(object : SingleApiWrapper<UnblockUserResponse>(view) {
                override fun onApiSuccess(response: UnblockUserResponse) {
                    view.notifyUserUnblocked(blockedUserId)
                    if (adapter.isEmpty() && !hasMore) {
                        showEmptyState()
                    }
                }
            }))
    }

    private fun showEmptyState() {
        view.recycler.setError(view.getString(R.string.no_blocked_users))
    }
}

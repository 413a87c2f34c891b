/*
 * PagingPresenter decides when to fetch, and this subclass supplies the request, says whether more
 * pages follow and puts each page into the adapter. Page 1 either replaces the list or shows the
 * no-blocked-users message, and later pages are appended. Unblocking calls the server, tells the
 * view, and shows the empty message once the adapter holds no users and no page is left.
 */
package mobi.ixtevan.raylibrary.features.blockedusers.ui

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.common.pagination.PagingPresenter
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.blockedusers.api.GetBlockedUsersResponse
import mobi.ixtevan.raylibrary.features.blockedusers.api.UnblockUserResponse
import mobi.ixtevan.raylibrary.features.blockedusers.model.BlockUsersRepository

/**
 * Pages through the blocked users into the view's recycler, and unblocks them.
 */
class BlockedUsersPresenterImpl @Inject constructor(
    private val repo: BlockUsersRepository,
    disposable: CompositeDisposable
) : PagingPresenter<BlockedUsersContract.View, GetBlockedUsersResponse>(disposable), BlockedUsersContract.Presenter {

    /**
     * Read through the view on each use, so it only works while the view and its recycler exist;
     * the cast throws if the recycler has a different adapter.
     */
    private val adapter get() = view.recycler.adapter as BlockedUsersAdapter

    override fun showContentLoading() = view.recycler.setContentLoading()

    override fun requestPage(page: Int) = repo.getBlockedUsers(page)

    override fun hasMoreAfter(response: GetBlockedUsersResponse) = response.hasMore

    override fun onPageLoaded(page: Int, response: GetBlockedUsersResponse) {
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

    override fun onFirstPageFailed() = view.recycler.setError(view.getString(R.string.error))

    override fun unblockUser(blockedUserId: Int) {
        disposable.add(repo.unblockUser(blockedUserId)
            .subscribeWith(object : SingleApiWrapper<UnblockUserResponse>(view) {
                override fun onApiSuccess(response: UnblockUserResponse) {
                    view.notifyUserUnblocked(blockedUserId)
                    // For example, with hasMore false and no user row left in the adapter, the
                    // no-blocked-users message replaces the list.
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

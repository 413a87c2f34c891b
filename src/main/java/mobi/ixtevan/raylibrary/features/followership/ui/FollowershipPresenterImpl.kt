/*
 * Loads the current user's follower or followee list page by page and handles removing or
 * unfollowing a user from it. The fragment sets the mode first. requestPage then chooses the
 * repository call from that mode and the search text, and onPageLoaded turns each response into
 * view updates. A new or cleared search restarts loading from the beginning. Removals call the
 * repository and drop the row from the view once the server answers.
 */
package mobi.ixtevan.raylibrary.features.followership.ui

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.common.model.FollowState
import mobi.ixtevan.raylibrary.common.pagination.PagingPresenter
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.followership.api.GetFollowershipResponse
import mobi.ixtevan.raylibrary.features.followership.api.PostFollowResponse
import mobi.ixtevan.raylibrary.features.followership.model.FollowershipRepository

/**
 * Pages through the current user's followers, or followees in followee mode, filtered by the
 * last search text.
 */
class FollowershipPresenterImpl @Inject constructor(
    private val repo: FollowershipRepository,
    disposable: CompositeDisposable
) : PagingPresenter<FollowershipContract.View, GetFollowershipResponse>(disposable), FollowershipContract.Presenter {

    private var isFolloweeMode = false
    private var searchQuery: String? = null

    override fun setFolloweeMode(isFolloweeMode: Boolean) {
        this.isFolloweeMode = isFolloweeMode
    }

    override fun onSearchForText(query: String) {
        // Text made only of whitespace, such as "  ", is stored as null, the same as a cleared
        // search.
        searchQuery = query.ifBlank { null }
        // This restarts through the same call the fragment makes when its view is created.
        // searchQuery is already set, so requestPage sends the new filter.
        onViewStarted()
    }

    override fun onSearchCleared() {
        searchQuery = null
        onViewStarted()
    }

    override fun showContentLoading() = view.setContentLoading()

    override fun requestPage(page: Int) =
        if (isFolloweeMode) repo.getFollowees(page, searchQuery) else repo.getFollowers(page, searchQuery)

    override fun hasMoreAfter(response: GetFollowershipResponse) = response.hasMore

    override fun onPageLoaded(page: Int, response: GetFollowershipResponse) {
        // A null items list counts as empty. An empty first page shows the empty state, while an
        // empty later page appends nothing.
        val items = response.items.orEmpty()
        if (page == 1) {
            if (items.isEmpty()) {
                view.emptyFollowershipState()
            } else {
                view.setFollowerships(items, hasMore)
            }
        } else {
            view.addFollowerships(items, hasMore)
        }
    }

    override fun onFirstPageFailed() = view.setError(R.string.error)

    override fun removeFollower(userId: Int) {
        disposable.add(repo.removeFollower(userId)
            .subscribeWith(object : SingleApiWrapper<EditDeleteResponse>(view) {
                override fun onApiSuccess(response: EditDeleteResponse) {
                    // The row stays in the list when the server answers with success false.
                    if (response.success) {
                        view.removeFollowership(userId)
                    }
                }
            }))
    }

    override fun unfollowUser(userId: Int) {
        // Unfollowing sends FollowState.UNFOLLOWED through the follow call, and the row is removed
        // on any successful reply.
        disposable.add(repo.followUser(userId, FollowState.UNFOLLOWED.value)
            .subscribeWith(object : SingleApiWrapper<PostFollowResponse>(view) {
                override fun onApiSuccess(response: PostFollowResponse) {
                    view.removeFollowership(userId)
                    // Other open screens, such as the feed, learn about the unfollow through
                    // FollowershipEvents.
                    FollowershipEvents.notifyUserUnfollowed(userId)
                }
            }))
    }
}

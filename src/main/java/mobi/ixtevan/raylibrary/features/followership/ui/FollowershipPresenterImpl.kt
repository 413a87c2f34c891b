package mobi.ixtevan.raylibrary.features.followership.ui

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.common.model.FollowState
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
    private val disposable: CompositeDisposable
) : FollowershipContract.Presenter {

    private lateinit var view: FollowershipContract.View

    private var isFolloweeMode = false
    private var searchQuery: String? = null
    private var currentPage = 1
    private var hasMore = false
    private var isLoading = false

    override fun onViewAttached(view: FollowershipContract.View) {
        this.view = view
    }

    override fun setFolloweeMode(isFolloweeMode: Boolean) {
        this.isFolloweeMode = isFolloweeMode
    }

    /**
     * Loads the first page again, dropping any request still running.
     */
    override fun onViewStarted() {
        disposable.clear()
        currentPage = 1
        view.setContentLoading()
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

    override fun onSearchForText(query: String) {
        searchQuery = query.ifBlank { null }
        onViewStarted()
    }

    override fun onSearchCleared() {
        searchQuery = null
        onViewStarted()
    }

    private fun loadPage() {
        isLoading = true
        val page = currentPage
        val request = if (isFolloweeMode) repo.getFollowees(page, searchQuery) else repo.getFollowers(page, searchQuery)
        disposable.add(request.subscribeWith(object : SingleApiWrapper<GetFollowershipResponse>(view) {
            override fun onApiSuccess(response: GetFollowershipResponse) {
                isLoading = false
                hasMore = response.hasMore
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

            override fun onApiError() {
                super.onApiError()
                isLoading = false
                if (page == 1) {
                    view.setError(R.string.error)
                } else {
                    // The failed page is asked for again on the next scroll to the bottom.
                    currentPage--
                }
            }
        }))
    }

    override fun removeFollower(userId: Int) {
        disposable.add(repo.removeFollower(userId)
            .subscribeWith(object : SingleApiWrapper<EditDeleteResponse>(view) {
                override fun onApiSuccess(response: EditDeleteResponse) {
                    if (response.success) {
                        view.removeFollowership(userId)
                    }
                }
            }))
    }

    override fun unfollowUser(userId: Int) {
        disposable.add(repo.followUser(userId, FollowState.UNFOLLOWED.value)
            .subscribeWith(object : SingleApiWrapper<PostFollowResponse>(view) {
                override fun onApiSuccess(response: PostFollowResponse) {
                    view.removeFollowership(userId)
                    FollowershipEvents.notifyUserUnfollowed(userId)
                }
            }))
    }
}

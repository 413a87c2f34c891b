/*
 * Loads the likers of a post page by page and feeds them to the view. onViewStarted resets to page
 * 1 and loads, onScrolledToBottom loads the next page, and getUpvotes runs each request;
 * pageNumber, hasMore and isLoading are the shared state its handlers update. Every request goes
 * into one CompositeDisposable, cleared on start and stop.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.feedlikes

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.recents.api.GetUpvotesResponse
import mobi.ixtevan.raylibrary.features.recents.model.RecentsRepository

/**
 * Pages through the users who liked or up-voted a post.
 */
class FeedLikesPresenterImpl @Inject constructor(
    private val repo: RecentsRepository,
    private val disposable: CompositeDisposable
) : FeedLikesContract.Presenter {

    private lateinit var view: FeedLikesContract.View
    private var pageNumber = 1
    /**
     * Starts false, so no scroll can load before the first page answers.
     */
    private var hasMore = false
    private var isLoading = false

    override fun onViewAttached(view: FeedLikesContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        // Disposes any request left from a previous start, so its result cannot land after the
        // reset.
        disposable.clear()
        pageNumber = 1
        hasMore = false
        view.setContentLoading()
        getUpvotes()
    }

    override fun onViewStopped() {
        disposable.clear()
        isLoading = false
    }

    override fun onScrolledToBottom() {
        // Ignored while a page is loading or when the last page said there are no more.
        if (!hasMore || isLoading) return
        pageNumber += 1
        getUpvotes()
    }

    private fun getUpvotes() {
        isLoading = true
        // Captured before the request, so the handlers know which case they serve even after
        // pageNumber changes.
        val isFirstPage = pageNumber == 1
        disposable.add(repo.getUpvotes(view.getFeedId(), pageNumber)
            .subscribeWith(object : SingleApiWrapper<GetUpvotesResponse>(view) {
                override fun onApiSuccess(response: GetUpvotesResponse) {
                    isLoading = false
                    hasMore = response.hasMore
                    // The server's current page replaces the local count, so the next scroll asks
                    // for currentPage + 1.
                    pageNumber = response.currentPage
                    if (isFirstPage) {
                        if (response.items.isEmpty()) {
                            view.setError(R.string.feed__no_likes_yet)
                        } else {
                            view.setLikes(response.items, hasMore)
                        }
                    } else {
                        view.addLikes(response.items, hasMore)
                    }
                }

                override fun onApiError() {
                    super.onApiError()
                    isLoading = false
                    if (isFirstPage) {
                        view.setError(R.string.error_again)
                    } else {
                        // Rolls back the bump from onScrolledToBottom: a failed page 3 resets to
                        // 2, so the next scroll asks for 3 again.
                        pageNumber -= 1
                    }
                }
            }))
    }
}

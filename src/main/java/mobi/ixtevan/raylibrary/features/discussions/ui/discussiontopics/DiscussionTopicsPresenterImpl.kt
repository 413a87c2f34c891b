/*
 * Pages topics for one search text at a time. A new or cleared search resets paging and cancels
 * the pending request before loading again. onScrolledToBottom appends pages only when more exist
 * and no load is running.
 */
package mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.discussions.api.GetDiscussionTopicsResponse
import mobi.ixtevan.raylibrary.features.discussions.model.DiscussionsRepository

/**
 * Pages through the topics matching the current search text (all topics when it is empty).
 */
class DiscussionTopicsPresenterImpl @Inject constructor(
    private val repo: DiscussionsRepository,
    private val disposable: CompositeDisposable
) : DiscussionTopicsContract.Presenter {

    private lateinit var view: DiscussionTopicsContract.View
    /**
     * The text is kept so that every later page uses the same query as the first.
     */
    private var searchText = ""
    private var pageNumber = 1
    private var hasMore = false
    private var isLoading = false

    override fun onViewAttached(view: DiscussionTopicsContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        // This cancels any pending page of the old query so it can't land in the new list.
        disposable.clear()
        pageNumber = 1
        hasMore = false
        isLoading = false
        view.setContentLoading()
        getTopics()
    }

    override fun onViewStopped() {
        disposable.clear()
        isLoading = false
    }

    override fun onScrolledToBottom() {
        if (!hasMore || isLoading) return
        pageNumber += 1
        getTopics()
    }

    override fun onSearchForText(searchText: String) {
        this.searchText = searchText
        onViewStarted()
    }

    override fun onSearchCleared() {
        searchText = ""
        onViewStarted()
    }

    private fun getTopics() {
        isLoading = true
        val isFirstPage = pageNumber == 1
        disposable.add(repo.getTopics(searchText, pageNumber)
            .subscribeWith(object : SingleApiWrapper<GetDiscussionTopicsResponse>(view) {
                override fun onApiSuccess(response: GetDiscussionTopicsResponse) {
                    isLoading = false
                    hasMore = response.hasMore
                    // The page number follows the server's reply rather than the value that was
                    // asked for.
                    pageNumber = response.currentPage
                    if (isFirstPage) {
                        // An empty first page shows the empty message; empty later pages are still
                        // appended.
                        if (response.items.isEmpty()) view.setError(R.string.no_items_found)
                        else view.setTopics(response.items, hasMore)
                    } else {
                        view.addTopics(response.items, hasMore)
                    }
                }

                override fun onApiError() {
                    super.onApiError()
                    isLoading = false
                    // A failed later page steps the number back, so the next scroll asks for the
                    // same page again.
                    if (isFirstPage) view.setError(R.string.error_again) else pageNumber -= 1
                }
            }))
    }
}

package mobi.ixtevan.raylibrary.common.pagination

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper

/**
 * The paging of a list presenter: the first page again on start, the next one on a scroll to the
 * bottom while there is more and none is loading; the subclass shows each page. Unlike
 * leasemanagement's PagedListPresenter, a failed later page is asked for again on the next scroll.
 */
abstract class PagingPresenter<V : BaseApiView, R>(
    protected val disposable: CompositeDisposable
) : BasePresenter<V> {

    protected lateinit var view: V

    protected var hasMore = false
        private set
    private var currentPage = 1
    private var isLoading = false

    protected abstract fun showContentLoading()
    protected abstract fun requestPage(page: Int): Single<R>
    protected abstract fun hasMoreAfter(response: R): Boolean
    protected abstract fun onPageLoaded(page: Int, response: R)
    protected abstract fun onFirstPageFailed()

    override fun onViewAttached(view: V) {
        this.view = view
    }

    /**
     * Loads the first page again, dropping any request still running.
     */
    override fun onViewStarted() {
        disposable.clear()
        currentPage = 1
        showContentLoading()
        loadPage()
    }

    override fun onViewStopped() {
        disposable.clear()
        isLoading = false
    }

    fun onScrolledToBottom() {
        if (hasMore && !isLoading) {
            currentPage++
            loadPage()
        }
    }

    private fun loadPage() {
        isLoading = true
        val page = currentPage
        disposable.add(requestPage(page)
            .subscribeWith(object : SingleApiWrapper<R>(view) {
                override fun onApiSuccess(response: R) {
                    isLoading = false
                    hasMore = hasMoreAfter(response)
                    onPageLoaded(page, response)
                }

                override fun onApiError() {
                    super.onApiError()
                    isLoading = false
                    if (page == 1) {
                        onFirstPageFailed()
                    } else {
                        // The failed page is asked for again on the next scroll to the bottom.
                        currentPage--
                    }
                }
            }))
    }
}

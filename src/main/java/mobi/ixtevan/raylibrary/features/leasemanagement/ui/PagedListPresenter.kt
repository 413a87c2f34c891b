package mobi.ixtevan.raylibrary.features.leasemanagement.ui

import androidx.annotation.StringRes
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.leasemanagement.api.PagedResponse

/**
 * A list shown a page at a time: the first page replaces the list, later ones are added to it.
 */
interface PagedListView : BaseApiView {
    fun setContentLoading()
    fun setError(@StringRes errorMessage: Int)
    fun setItems(items: List<Any>, hasMore: Boolean)
    fun addItems(items: List<Any>, hasMore: Boolean)
}

/**
 * Loads a PagedListView a page at a time. A first page that is empty shows emptyMessage; a new
 * first page drops the request still pending.
 */
abstract class PagedListPresenter<V : PagedListView, T : PagedResponse>(
    private val disposable: CompositeDisposable,
    @StringRes private val emptyMessage: Int
) : BasePresenter<V> {

    lateinit var view: V
    private var hasMore = false
    private var pageNumber = 1
    private var isLoadingPage = false

    protected abstract fun requestPage(pageNumber: Int): Single<T>

    /**
     * Runs on each page's answer before its items are shown.
     */
    protected open fun onPageLoaded(response: T) {
    }

    override fun onViewAttached(view: V) {
        this.view = view
    }

    override fun onViewStopped() {
        disposable.clear()
    }

    fun onScrolledToBottom() {
        // The loader row can be bound again while its page is on the way; one request per page.
        if (!hasMore || isLoadingPage) return
        pageNumber += 1
        loadPage()
    }

    protected fun loadFirstPage() {
        disposable.clear()
        pageNumber = 1
        hasMore = false
        view.setContentLoading()
        loadPage()
    }

    private fun loadPage() {
        val isFirstPage = pageNumber == 1
        isLoadingPage = true
        disposable.add(requestPage(pageNumber).subscribeWith(object : SingleApiWrapper<T>(view) {
            override fun onApiSuccess(response: T) {
                isLoadingPage = false
                hasMore = response.hasMore
                pageNumber = response.currentPage
                onPageLoaded(response)
                if (isFirstPage) {
                    if (response.items.isEmpty()) {
                        view.setError(emptyMessage)
                    } else {
                        view.setItems(response.items, hasMore)
                    }
                } else {
                    view.addItems(response.items, hasMore)
                }
            }

            override fun onApiError() {
                super.onApiError()
                isLoadingPage = false
                hasMore = false
                if (isFirstPage) {
                    view.setError(R.string.error_again)
                } else {
                    // Drops the loader row and keeps the pages already shown.
                    view.addItems(emptyList(), false)
                }
            }
        }))
    }
}

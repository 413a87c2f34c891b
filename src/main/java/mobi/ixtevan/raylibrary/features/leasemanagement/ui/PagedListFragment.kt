/*
 * Base fragment that backs PagedListView with a recycler and a pagination adapter supplied by each
 * subclass: loading and error states go to the recycler, and page items go to the adapter, with
 * the first page replacing the list and later pages appended.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui

import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView

/**
 * Shows a PagedListView's pages in its recycler through its pagination adapter.
 */
abstract class PagedListFragment : BaseFragment(), PagedListView {

    protected abstract val recycler: RecyclerWithLoaderView
    protected abstract val adapter: PaginationAdapter

    override fun setContentLoading() = recycler.setContentLoading()

    /**
     * The recycler takes text, so the string resource id is resolved here first.
     */
    override fun setError(errorMessage: Int) = recycler.setError(getString(errorMessage))

    override fun setItems(items: List<Any>, hasMore: Boolean) {
        recycler.setLoadingComplete(false)
        adapter.setList(items, hasMore)
    }

    override fun addItems(items: List<Any>, hasMore: Boolean) = adapter.addToList(items, hasMore)
}

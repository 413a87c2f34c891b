package mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView
import mobi.ixtevan.raylibrary.features.discussions.model.DiscussionTopic

interface DiscussionTopicsContract {

    /**
     * A paged list screen: the subclass gives its list, and the list states are shown here through
     * it and the PaginationAdapter set on it.
     */
    abstract class View : BaseFragment(), BaseApiView {

        abstract fun getRecycler(): RecyclerWithLoaderView

        /**
         * Called when the list's last row (the loader) comes into view.
         */
        abstract fun onScrolledToBottom()

        fun setContentLoading() = getRecycler().setContentLoading()

        fun setError(errorMessage: Int) = getRecycler().setError(getString(errorMessage))

        /**
         * Replaces the list; hasMore adds the loader row that asks for the next page.
         */
        fun setTopics(topics: List<DiscussionTopic>, hasMore: Boolean) {
            getRecycler().setLoadingComplete(false)
            (getRecycler().adapter as PaginationAdapter).setList(topics, hasMore)
        }

        fun addTopics(topics: List<DiscussionTopic>, hasMore: Boolean) {
            (getRecycler().adapter as PaginationAdapter).addToList(topics, hasMore)
        }
    }

    interface Presenter : BasePresenter<View> {
        fun onScrolledToBottom()
        fun onSearchForText(searchText: String)
        fun onSearchCleared()
    }
}

package mobi.ixtevan.raylibrary.features.discussions.ui.discussions

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion

interface DiscussionsContract {

    interface View : BaseApiView {
        fun getSortingMode(): Int
        fun getSelectedDateRange(): Int?

        /**
         * The topic the list is filtered by, or null for all topics.
         */
        fun getSelectedTopicId(): Int?

        fun setContentLoading()

        /**
         * setDiscussions replaces the list and addDiscussions appends the next page.
         */
        fun setDiscussions(discussions: List<Discussion>, hasMore: Boolean)

        fun addDiscussions(discussions: List<Discussion>, hasMore: Boolean)

        fun setError(errorMessage: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun onScrolledToBottom()
        fun deleteDiscussion(discussion: Discussion)
        fun modDeleteDiscussion(discussion: Discussion)
        fun modLockDiscussion(discussion: Discussion)
        fun blockUser(blockUserId: Int)
    }
}

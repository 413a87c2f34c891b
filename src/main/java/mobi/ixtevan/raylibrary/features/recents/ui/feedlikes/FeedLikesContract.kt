package mobi.ixtevan.raylibrary.features.recents.ui.feedlikes

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.common.model.PostedBy

interface FeedLikesContract {

    interface View : BaseApiView {
        /**
         * The post whose likes are listed.
         */
        fun getFeedId(): Int

        fun setContentLoading()

        /**
         * setLikes replaces the list and addLikes appends the next page.
         */
        fun setLikes(users: List<PostedBy>, hasMore: Boolean)

        fun addLikes(users: List<PostedBy>, hasMore: Boolean)

        fun setError(errorMessage: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun onScrolledToBottom()
    }
}

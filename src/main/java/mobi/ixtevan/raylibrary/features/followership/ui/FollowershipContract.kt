/*
 * Defines how the followership list screen and its presenter talk to each other. The view passes
 * scroll, search and row actions to the presenter. The presenter answers through the view's state
 * setters: loading, error, empty, first page, further page and single-row removal. setFolloweeMode
 * comes before any page request, because FollowershipPresenterImpl.requestPage reads that mode to
 * choose which list to fetch.
 */
package mobi.ixtevan.raylibrary.features.followership.ui

import androidx.annotation.StringRes
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter

interface FollowershipContract {

    interface View : BaseApiView {
        /**
         * Asks the presenter to remove this follower (the followers list).
         */
        fun onRemoveFollowee(userId: Int)

        /**
         * Asks the presenter to unfollow this user (the followees list).
         */
        fun onUnfollow(userId: Int)
        fun emptyFollowershipState()
        fun setContentLoading()
        fun setError(@StringRes errorMessage: Int)
        /**
         * The presenter passes the Followership items of the first page here, so the list is
         * replaced and the recycler shown.
         */
        fun setFollowerships(followerships: List<Any>, hasMore: Boolean)
        fun addFollowerships(followerships: List<Any>, hasMore: Boolean)
        fun removeFollowership(userId: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun setFolloweeMode(isFolloweeMode: Boolean)
        fun onScrolledToBottom()
        fun onSearchForText(query: String)
        fun onSearchCleared()
        fun removeFollower(userId: Int)
        fun unfollowUser(userId: Int)
    }
}

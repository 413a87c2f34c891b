/*
 * Declares the two sides of the recents feed screen as nested interfaces. View answers queries
 * (date range, sorting mode, user id, mode flags, empty list) and takes rendering calls for
 * recents, feed pages, loaders, and error or empty states. Presenter is bound to that View through
 * BasePresenter and receives user actions and feed requests.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.recents

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.features.profile.model.UserProfile
import mobi.ixtevan.raylibrary.features.recents.model.Recent

interface RecentsContract {

    interface View : BaseApiView {

        fun getSelectedDateRange(): Int?

        fun getSortingMode(): Int

        fun showRecents(recents: List<Recent>)

        fun hideRecentsSection()

        fun showFeedLoader()

        /**
         * Both page calls pass hasMore along with the data, so each page tells the view whether
         * more loading remains.
         */
        fun setFeedList(dataSet: List<Feed>, hasMore: Boolean)

        fun addToFeedList(dataSet: List<Feed>, hasMore: Boolean)

        fun setFeedLoadingComplete()

        fun isFeedListEmpty(): Boolean

        fun showContentError()

        fun enableEmptyFeedState()

        fun disableEmptyFeedState()

        fun setExploreFeedState()

        fun getUserId(): Int?

        fun setUserInfo(userInfo: UserProfile)

        fun isFeedMode(): Boolean

        fun setSearchedQuery(searchQuery: String)

        fun isModeUserPosts(): Boolean

    }

    interface Presenter : BasePresenter<View> {
        /**
         * Typed with the nested Type of RecentsPresenterImpl, so the contract depends on that
         * implementation class.
         */
        val selectedFeedType: RecentsPresenterImpl.Type
        fun onTabSelected(position: Int)
        fun onScrolledToBottom()
        fun refreshFeed()
        fun getAllFeed()
        fun getFollowedFeeds()
        fun getEventsFeed()
        fun getNewsFeed()
        fun getCommunityFeed()
        fun updateLastOpenedRecent()
        fun onFollowUser(feed: Feed)
        /**
         * Overload for profiles, used by UserPostsFragment's header buttons, next to the feed-item
         * form above.
         */
        fun onFollowUser(userProfile: UserProfile)
        fun onDeleteFeed(feed: Feed)
        fun onModDeletePost(feed: Feed)
        fun onModLockPost(feed: Feed)
        fun getCurrentSearchQuery(): String
        fun blurFeed(feed: Feed)
        fun unblockUser(blockedUserId: Int)
        fun onSubscribeToUser(userProfile: UserProfile)
        fun sendTrendingNotification(feed: Feed?)
        fun blockUser(blockUserId: Int)

    }
}

package mobi.ixtevan.raylibrary.features.recents.ui.recents

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.common.model.FeedFollow
import mobi.ixtevan.raylibrary.common.model.FollowState
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse
import mobi.ixtevan.raylibrary.features.blockedusers.api.BlockUserResponse
import mobi.ixtevan.raylibrary.features.blockedusers.api.UnblockUserResponse
import mobi.ixtevan.raylibrary.features.blockedusers.model.BlockUsersRepository
import mobi.ixtevan.raylibrary.features.followership.api.PostFollowResponse
import mobi.ixtevan.raylibrary.features.followership.model.FollowershipRepository
import mobi.ixtevan.raylibrary.features.moderation.model.ModerationRepository
import mobi.ixtevan.raylibrary.features.profile.model.ProfileRepository
import mobi.ixtevan.raylibrary.features.profile.model.UserProfile
import mobi.ixtevan.raylibrary.features.recents.api.GetThreadedPostsResponse
import mobi.ixtevan.raylibrary.features.recents.model.RecentsRepository
import mobi.ixtevan.raylibrary.features.recents.utils.RecentsUtils
import mobi.ixtevan.raylibrary.utils.PostsEvents
import mobi.ixtevan.raylibrary.utils.S

/**
 * Drives the recents section, the paged feed and, in user posts mode, the profile header.
 * recentsDisposable holds the recents reads and requests, feedDisposable the feed page requests
 * (cleared whenever the feed restarts, so a late page of the old tab never lands), and disposable
 * the one-off actions (follow, block, delete, moderation).
 */
class RecentsPresenterImpl @Inject constructor(
    private val repo: RecentsRepository,
    private val recentsDisposable: CompositeDisposable,
    private val feedDisposable: CompositeDisposable,
    private val blockUserRepo: BlockUsersRepository,
    private val moderationRepo: ModerationRepository,
    private val followershipRepo: FollowershipRepository,
    private val profileRepo: ProfileRepository,
    private val disposable: CompositeDisposable
) : RecentsContract.Presenter {

    /**
     * The feed tabs, in the order of the screen's tabs: position n selects values()[n].
     */
    enum class Type {
        ALL,
        FOLLOWED,
        COMMUNITY,
        NEWS,
        EVENTS
    }

    /**
     * Public so the moderation callbacks can reach the view.
     */
    lateinit var view: RecentsContract.View

    override var selectedFeedType: Type = Type.ALL
        private set

    private var currentPage = 1
    private var hasMore = false
    private var isLoadingFeed = false

    /**
     * Posts newer than this (seconds) are left out, so later pages don't shift when people post
     * meanwhile. Reset on every refresh.
     */
    private var endingTime = 0L
    private var searchQuery = ""
    private var searchSubscription: Disposable? = null

    override fun onViewAttached(view: RecentsContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        // Searches come from the posts' hashtags and the toolbar through PostsEvents; an empty
        // query ends the search.
        searchSubscription?.dispose()
        searchSubscription = PostsEvents.onSearchInsideFeed.subscribe { query ->
            searchQuery = query
            view.setSearchedQuery(query)
            refreshFeed()
        }

        if (view.isModeUserPosts()) {
            view.hideRecentsSection()
            getUserProfile()
        } else if (view.isFeedMode()) {
            view.hideRecentsSection()
        } else {
            getRecents()
        }
        refreshFeed()
    }

    override fun onViewStopped() {
        searchSubscription?.dispose()
        searchSubscription = null
        recentsDisposable.clear()
        feedDisposable.clear()
        disposable.clear()
        isLoadingFeed = false
    }

    /**
     * The cached recents are shown at once and again whenever the refresh from the server changes
     * them.
     */
    private fun getRecents() {
        recentsDisposable.clear()
        recentsDisposable.add(repo.getLatestRecents().subscribe(
            { view.showRecents(it) },
            { view.showRecents(emptyList()) }))
        recentsDisposable.add(repo.updateLatestRecentsFromApi())
    }

    override fun updateLastOpenedRecent() {
        // An opened recent may have changed state (e.g. a form answered); its row is fetched again.
        if (RecentsUtils.lastOpenedRecentId != -1) {
            recentsDisposable.add(repo.updateRecentFromApi(RecentsUtils.lastOpenedRecentId))
        }
    }

    override fun onTabSelected(position: Int) {
        val type = Type.values().getOrElse(position) { Type.ALL }
        // The screen selects the first tab on creation, before onViewStarted loads it anyway.
        if (type == selectedFeedType) {
            return
        }
        selectedFeedType = type
        refreshFeed()
    }

    override fun refreshFeed() {
        feedDisposable.clear()
        isLoadingFeed = false
        currentPage = 1
        hasMore = false
        endingTime = System.currentTimeMillis() / 1000
        view.showFeedLoader()
        loadFeedPage()
    }

    override fun onScrolledToBottom() {
        // The view calls this on every scroll event at the bottom, so only one page loads at a
        // time.
        if (!hasMore || isLoadingFeed) {
            return
        }
        currentPage += 1
        loadFeedPage()
    }

    private fun loadFeedPage() {
        // A user's posts are listed from the whole feed, filtered by author.
        if (view.isModeUserPosts()) {
            getAllFeed()
            return
        }
        when (selectedFeedType) {
            Type.ALL -> getAllFeed()
            Type.FOLLOWED -> getFollowedFeeds()
            Type.COMMUNITY -> getCommunityFeed()
            Type.NEWS -> getNewsFeed()
            Type.EVENTS -> getEventsFeed()
        }
    }

    private fun postedBy(): Int? = if (view.isModeUserPosts()) view.getUserId() else null

    private fun searchQueryOrNull(): String? = searchQuery.trim().ifEmpty { null }

    override fun getAllFeed() = requestFeed(repo.getAllFeed(currentPage, endingTime, postedBy(),
        view.getSortingMode(), view.getSelectedDateRange(), searchQueryOrNull()))

    override fun getFollowedFeeds() = requestFeed(repo.getFollowedFeed(currentPage, endingTime, postedBy(),
        view.getSortingMode(), view.getSelectedDateRange(), searchQueryOrNull()))

    override fun getEventsFeed() = requestFeed(repo.getEventsFeed(currentPage, endingTime, postedBy(),
        view.getSortingMode(), view.getSelectedDateRange()))

    override fun getNewsFeed() = requestFeed(repo.getNewsFeed(currentPage, endingTime, postedBy(),
        view.getSortingMode(), view.getSelectedDateRange()))

    override fun getCommunityFeed() = requestFeed(repo.getCommunityFeed(currentPage, endingTime, postedBy(),
        view.getSortingMode(), view.getSelectedDateRange()))

    private fun requestFeed(request: Single<GetThreadedPostsResponse>) {
        isLoadingFeed = true
        val isFirstPage = currentPage == 1
        val type = selectedFeedType
        feedDisposable.add(request.subscribeWith(object : SingleApiWrapper<GetThreadedPostsResponse>(view) {
            override fun onApiSuccess(response: GetThreadedPostsResponse) {
                isLoadingFeed = false
                hasMore = response.hasMore
                currentPage = response.currentPage
                if (isFirstPage) {
                    view.setFeedLoadingComplete()
                    if (response.items.isEmpty()) {
                        // An empty "followed" tab invites the user to explore the whole feed.
                        if (type == Type.FOLLOWED && !view.isModeUserPosts()) {
                            view.setExploreFeedState()
                        } else {
                            view.enableEmptyFeedState()
                        }
                    } else {
                        view.disableEmptyFeedState()
                        view.setFeedList(response.items, hasMore)
                    }
                } else {
                    view.addToFeedList(response.items, hasMore)
                }
            }

            override fun onApiError() {
                super.onApiError()
                isLoadingFeed = false
                if (isFirstPage) {
                    view.setFeedLoadingComplete()
                    view.enableEmptyFeedState()
                } else {
                    // The failed page is asked again on the next scroll to the bottom.
                    currentPage -= 1
                }
            }
        }))
    }

    override fun getCurrentSearchQuery(): String = searchQuery

    private fun getUserProfile() {
        val userId = view.getUserId() ?: return
        disposable.add(profileRepo.getUserProfile(userId).subscribeWith(object : SingleApiWrapper<UserProfile>(view) {
            override fun onApiSuccess(response: UserProfile) {
                view.setUserInfo(response)
            }
        }))
    }

    /**
     * Follows the post's author, or unfollows when already followed. The post keeps the new state
     * and is re-sent through PostsEvents, so every shown post by the same author updates.
     */
    override fun onFollowUser(feed: Feed) {
        val postedBy = feed.postedBy ?: return
        val isFollowed = postedBy.feedFollow?.followState == FollowState.FOLLOWED.value
        val newState = if (isFollowed) FollowState.UNFOLLOWED else FollowState.FOLLOWED
        disposable.add(followershipRepo.followUser(postedBy.userId, newState.value)
            .subscribeWith(object : SingleApiWrapper<PostFollowResponse>(view) {
                override fun onApiSuccess(response: PostFollowResponse) {
                    val follow = postedBy.feedFollow
                    if (follow != null) {
                        follow.followState = newState.value
                    } else {
                        postedBy.feedFollow = FeedFollow(0, S.prefs.userProfile.id, postedBy.userId, newState.value, 0)
                    }
                    PostsEvents.notifyFeedUpdated(feed)
                }
            }))
    }

    /**
     * The header's follow and following buttons both land here: a followed user is unfollowed,
     * anyone else followed. The header is redrawn from the server's profile afterwards.
     */
    override fun onFollowUser(userProfile: UserProfile) {
        val isFollowed = userProfile.feedFollowingUser?.followState == FollowState.FOLLOWED.value
        val newState = if (isFollowed) FollowState.UNFOLLOWED else FollowState.FOLLOWED
        disposable.add(followershipRepo.followUser(userProfile.userId, newState.value)
            .subscribeWith(ProfileFollowObserver(userProfile)))
    }

    /**
     * Toggles the subscription to a followed user's posts.
     */
    override fun onSubscribeToUser(userProfile: UserProfile) {
        val isSubscribed = userProfile.feedFollowingUser?.isSubscribed == 1
        disposable.add(followershipRepo.followUser(userProfile.userId, FollowState.FOLLOWED.value, if (isSubscribed) 0 else 1)
            .subscribeWith(ProfileFollowObserver(userProfile)))
    }

    private inner class ProfileFollowObserver(private val userProfile: UserProfile) : SingleApiWrapper<PostFollowResponse>(view) {
        override fun onApiSuccess(response: PostFollowResponse) {
            getUserProfile()
        }

        override fun onApiError() {
            super.onApiError()
            // Redrawing the unchanged header enables its buttons again.
            view.setUserInfo(userProfile)
        }
    }

    override fun onDeleteFeed(feed: Feed) {
        disposable.add(repo.deleteFeed(feed.id).subscribeWith(object : SingleApiWrapper<ApiResponse>(view) {
            override fun onApiSuccess(response: ApiResponse) {
                PostsEvents.notifyFeedDeleted(feed.id)
                if (view.isFeedListEmpty()) view.enableEmptyFeedState() else view.disableEmptyFeedState()
            }

            override fun onApiError() {
                super.onApiError()
                view.showContentError()
            }
        }))
    }

    override fun onModDeletePost(feed: Feed) {
        view.showFeedLoader()
        disposable.add(moderationRepo.deletePost(feed.id).subscribeWith(OnModDeletePostCallback(this, feed, view)))
    }

    override fun onModLockPost(feed: Feed) {
        view.showFeedLoader()
        disposable.add(moderationRepo.lockPost(feed.id).subscribeWith(OnModLockPostCallback(feed, this, view)))
    }

    override fun blurFeed(feed: Feed) {
        view.showFeedLoader()
        disposable.add(moderationRepo.blurPost(feed.id).subscribeWith(BlurFeedCallback(feed, this, view)))
    }

    override fun sendTrendingNotification(feed: Feed?) {
        if (feed == null) return
        view.showFeedLoader()
        disposable.add(moderationRepo.sendTrendingNotification(feed.id)
            .subscribeWith(SendTrendingNotificationCallback(feed, this, view)))
    }

    /**
     * The blocked user's posts leave the feed; the user posts screen reloads itself on the event.
     */
    override fun blockUser(blockUserId: Int) {
        if (blockUserId == -1) return
        disposable.add(blockUserRepo.blockUser(blockUserId).subscribeWith(object : SingleApiWrapper<BlockUserResponse>(view) {
            override fun onApiSuccess(response: BlockUserResponse) {
                PostsEvents.notifyUserBlocked(blockUserId)
                if (!view.isModeUserPosts()) {
                    refreshFeed()
                }
            }

            override fun onApiError() {
                super.onApiError()
                view.showMessage(R.string.error_again)
            }
        }))
    }

    override fun unblockUser(blockedUserId: Int) {
        disposable.add(blockUserRepo.unblockUser(blockedUserId).subscribeWith(object : SingleApiWrapper<UnblockUserResponse>(view) {
            override fun onApiSuccess(response: UnblockUserResponse) {
                PostsEvents.notifyUserBlocked(blockedUserId)
            }

            override fun onApiError() {
                super.onApiError()
                view.showMessage(R.string.error_again)
            }
        }))
    }
}

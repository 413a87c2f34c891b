/*
 * A fragment that shows home highlights, a list of recent items and a paged feed of posts, in one
 * of three modes chosen from its arguments: the default activity screen, feed mode, or the user's
 * own posts. An injected presenter receives the view in onAttach, and onViewCreated wires the
 * widgets before calling presenter.onViewStarted. The presenter then pushes data back through the
 * RecentsContract.View methods, such as showRecents, setFeedList, addToFeedList and the empty
 * states. The shared feedAdapter is also changed by PostsEvents and FollowershipEvents
 * subscriptions held in disposable, which onDestroyView clears before it drops the binding.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.recents

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.Domain.DomainManager
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.EventDetailsActivity
import mobi.ixtevan.raylibrary.activity.news.NewsDetailActivity
import mobi.ixtevan.raylibrary.adapter.HomeHighlightsAdapter
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.appconfiguration.BottomTabsHandler
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity
import mobi.ixtevan.raylibrary.common.ui.PostsSorter
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.databinding.FragmentRecentsBinding
import mobi.ixtevan.raylibrary.features.comments.ui.CommentsActivity
import mobi.ixtevan.raylibrary.features.feed.post_feed.PostFeedActivity
import mobi.ixtevan.raylibrary.features.followership.ui.FollowershipEvents
import mobi.ixtevan.raylibrary.features.profile.model.UserProfile
import mobi.ixtevan.raylibrary.features.recents.model.Recent
import mobi.ixtevan.raylibrary.features.recents.ui.customviews.recentsfeed.FeedPostView
import mobi.ixtevan.raylibrary.features.recents.ui.customviews.recentsitem.RecentItemView
import mobi.ixtevan.raylibrary.features.recents.ui.feedlikes.FeedLikesFragment
import mobi.ixtevan.raylibrary.features.recents.ui.myrecents.MyRecentsFragment
import mobi.ixtevan.raylibrary.features.recents.utils.RecentsUtils
import mobi.ixtevan.raylibrary.fragment.HomeFragment
import mobi.ixtevan.raylibrary.`object`.Card
import mobi.ixtevan.raylibrary.utils.PostsEvents
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.utils.language.LanguageHandler
import mobi.ixtevan.raylibrary.utils.setGone
import mobi.ixtevan.raylibrary.utils.setVisible
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * Acts as the presenter's view, as the callback target of each post row through
 * FeedPostView.CallBack, and as the sorting callback. Most of its methods pass user actions on to
 * the presenter.
 */
open class RecentsFragment : BaseFragment(), RecentsContract.View, FeedPostView.CallBack, PostsSorter.Callback {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so callbacks that can fire late check _binding first.
     */
    private var _binding: FragmentRecentsBinding? = null
    val binding get() = _binding!!

    /**
     * These flags are set from the arguments in onCreate. When both isFeedMode and isUserPostsMode
     * are false, the fragment runs as the activity screen.
     */
    private var isFeedMode = false
    private var isScreenDisplayedInBottomTab = false
    var isUserPostsMode = false
    /**
     * The listener is kept in a field so that onDestroyView can unregister it.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    companion object {
        private const val ARG_IS_FEED_MODE = "ARG_IS_FEED_MODE"
        private const val ARG_IS_MY_POSTS_MODE = "ARG_IS_MY_POSTS_MODE"

        /**
         * Each factory sets only one mode flag. A RecentsFragment built with no arguments keeps
         * every flag false, because onCreate skips its setup when arguments is null.
         */
        @JvmStatic
        fun openFeedMode(): RecentsFragment {
            val fragment = RecentsFragment()
            val arguments = Bundle()
            arguments.putBoolean(ARG_IS_FEED_MODE, true)
            fragment.arguments = arguments
            return fragment
        }

        fun openMyPostsMode(): RecentsFragment {
            val fragment = RecentsFragment()
            val arguments = Bundle()
            arguments.putBoolean(ARG_IS_MY_POSTS_MODE, true)
            fragment.arguments = arguments
            return fragment
        }
    }

    @Inject
    lateinit var presenter: RecentsContract.Presenter

    /**
     * Created once per fragment instance, so the same adapter and its items are attached again
     * when the view is recreated.
     */
    val feedAdapter = RecentsFeedAdapter(this as BaseApiView, this as FeedPostView.CallBack)

    /**
     * onDestroyView calls clear(), not dispose(). That leaves the container usable, so the next
     * onViewCreated can add fresh subscriptions.
     */
    val disposable = CompositeDisposable()
    private val postsSorter = PostsSorter(this, this)

    /**
     * The cases are checked in order, so feed mode wins if both flags are set.
     */
    override fun getGAName(): String {
        return when {
            isFeedMode -> {
                "Feed View"
            }
            isUserPostsMode -> {
                "My Feed Posts View"
            }
            else -> {
                "Activity Screen"
            }
        }
    }

    /**
     * The title is the feed string in feed or my-posts mode, or when the bottom tabs contain
     * "feed" or "feed_with_highlights". Otherwise it is the activity string.
     */
    override fun toolbarConfig(): ToolbarConfig {
        return ToolbarConfig(
            if (isFeedMode || isUserPostsMode) R.string.feed
            else if (BottomTabsHandler.get().hasFeature("feed") || BottomTabsHandler.get().hasFeature("feed_with_highlights")) R.string.feed
            else R.string.activity, RayToolbar.Type.MAIN, isScreenDisplayedInBottomTab, isUserPostsMode
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            isFeedMode = requireArguments().getBoolean(ARG_IS_FEED_MODE, false)
            isUserPostsMode = requireArguments().getBoolean(ARG_IS_MY_POSTS_MODE, false)

            // The adapter learns the mode here, before any list reaches it from the presenter.
            feedAdapter.setIsMyPostsMode(isUserPostsMode)
            // This decides whether "see all" opens MyRecentsFragment in a new container activity
            // or adds it to the current stack.
            isScreenDisplayedInBottomTab =
                BottomTabsHandler.get().hasFeature("activity") ||
                BottomTabsHandler.get().hasFeature("feed") ||
                BottomTabsHandler.get().hasFeature("feed_with_highlights")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRecentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sort dialog reports a choice through onSortingChanged, which reloads the feed.
        if (AppConfig.isThreadedFeedStyle()) {
            toolbar.setRightButton(R.drawable.icon_sort) {
                postsSorter.openSortByDialog()
            }
        }

        // Recents and highlights setup runs only on the activity screen.
        if (!isFeedMode && !isUserPostsMode) {
            if (AppConfig.hideFeedTitles) {
                binding.feed.visibility = View.GONE
                binding.highlightsTitle.visibility = View.GONE
            }

            binding.seeAll.setOnClickListener {
                if (isScreenDisplayedInBottomTab) {
                    FragmentContainerActivity.openFragment(requireContext(), MyRecentsFragment())
                }
                else {
                    addFragment(MyRecentsFragment())
                }
            }

            // Highlights come from the active domain's home categories. If no category uses the
            // CARDS layout, the highlights title and list are hidden.
            val highlightFeeds = ArrayList<Card>()
            // Only the first category with layoutType CARDS supplies highlights; later matches are
            // ignored.
            for (category in DomainManager.getActiveDomain().homeCategories) {

                //Extract highlights from category.
                if (category.layoutType == HomeFragment.CARDS) {
                    val categoryCards = category.cards
                    highlightFeeds.addAll(categoryCards)
                    break
                }
            }

            if (highlightFeeds.isNotEmpty()) {
                // The reverseLayout argument follows the RTL setting, so the horizontal list
                // starts from the right in RTL languages.
                binding.highlightsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL , LanguageHandler.isRtl())
                binding.highlightsRecyclerView.adapter = HomeHighlightsAdapter(lifecycleActivity, highlightFeeds, false)
            } else {
                binding.highlightsTitle.setGone()
                binding.highlightsRecyclerView.setGone()
            }
        }
        else {
            // In feed and my-posts modes the recents section, the highlights and the feed title
            // are all hidden.
            hideRecentsSection()

            // Disable highlights if it is feed mode
            binding.highlightsTitle.visibility = View.GONE
            binding.highlightsRecyclerView.visibility = View.GONE
            binding.feed.visibility = View.GONE
        }

        // My-posts mode has no add button and no tabs. Every other mode tells the presenter
        // directly that tab 0 is selected.
        if (isUserPostsMode) {
            binding.userPostsContainer.setVisible()
            binding.fabAddPost.hide()
            binding.tabsLayout.setGone()
        } else {
            presenter.onTabSelected(0)
        }

        binding.feedRecycler.layoutManager = LinearLayoutManager(context)
        binding.feedRecycler.adapter = feedAdapter

        // Tab positions go straight to the presenter, and reselecting the current tab does
        // nothing.
        binding.tabsLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                presenter.onTabSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })

        // Both paddings are converted from dp to pixels once, outside the listener.
        val shrunkPadding = S.utils.dipToPixels(12f)
        val extendedPadding = S.utils.dipToPixels(16f)
        // A scrollY over 75 pixels collapses the add button, and a smaller value expands it. For
        // example, scrollY 80 on an extended button sets 12dp padding and shrinks it, while
        // scrollY 40 on a shrunk button sets 16dp padding and extends it. The isExtended checks
        // keep repeated scroll events from redoing the change.
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            // The listener can still fire after onDestroyView has nulled the binding, so it does
            // nothing in that case.
            _binding?.let {
                if (binding.scrollview.scrollY > 75) {
                    if (binding.fabAddPost.isExtended) {
                        binding.fabAddPost.setPadding(shrunkPadding, 0, shrunkPadding, 0)
                        binding.fabAddPost.shrink()
                    }
                } else {
                    if (!binding.fabAddPost.isExtended) {
                        binding.fabAddPost.setPadding(extendedPadding, 0, extendedPadding, 0)
                        binding.fabAddPost.extend()
                    }
                }

                // canScrollVertically(1) is false once the bottom is reached. The check runs on
                // every scroll event, so onScrolledToBottom may be called many times while the
                // view stays at the bottom.
                if (!binding.scrollview.canScrollVertically(1)) {
                    presenter.onScrolledToBottom()
                }
            }
        }
        binding.scrollview.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        // The creation result comes back through the static PostFeedActivity.callback. A null
        // result is ignored, and a new post joins the list only when the selected feed type is ALL
        // or COMMUNITY. The empty state is then set to match the list.
        binding.fabAddPost.setOnClickListener {
            startActivity(Intent(requireActivity(), PostFeedActivity::class.java))

            PostFeedActivity.callback = {
                if (it != null && (presenter.selectedFeedType == RecentsPresenterImpl.Type.ALL || presenter.selectedFeedType == RecentsPresenterImpl.Type.COMMUNITY)) {
                    feedAdapter.addFeedToList(it)

                    if (isFeedListEmpty()) {
                        enableEmptyFeedState()
                    } else {
                        disableEmptyFeedState()
                    }
                }
            }
        }

        // The refresh spinner is stopped at once, and onViewStarted restarts the full load.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            presenter.onViewStarted()
        }

        // These subscriptions apply post edits, bulk updates and deletions made on other screens
        // to the shared adapter.
        disposable.add(PostsEvents.onFeedUpdated.subscribe {
            feedAdapter.updateFeed(it)
        })

        disposable.add(PostsEvents.onFeedsUpdated.subscribe {
            feedAdapter.updateAllFeeds(it)
        })

        disposable.add(
            PostsEvents.onFeedDeleted.subscribe {
                feedAdapter.deleteFeedFromList(it)
            }
        )
        // Following or unfollowing a user reloads the feed, except in my-posts mode.
        disposable.add(FollowershipEvents.onFollowUser.subscribe {
            if (!isUserPostsMode) {
                presenter.refreshFeed()
            }
        })

        disposable.add(FollowershipEvents.onUnfollowUser.subscribe {
            if (!isUserPostsMode) {
                presenter.refreshFeed()
            }
        })

        binding.userPostsContainer.visibility = View.GONE
        // The initial load starts only after the adapter, listeners and subscriptions are in
        // place.
        presenter.onViewStarted()
    }

    /**
     * Injection must come before onViewAttached because presenter is lateinit. Attaching here
     * means the presenter already holds the view when onViewCreated calls onViewStarted.
     */
    override fun onAttach(context: Context) {
        App.get().recentsComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    /**
     * This runs on every resume, so the recents section stays hidden in these modes and tab setups
     * even after showRecents has made it visible.
     */
    override fun onResume() {
        super.onResume()
        presenter.updateLastOpenedRecent()

        if (isFeedMode || isUserPostsMode || BottomTabsHandler.get().hasFeature("feed") || BottomTabsHandler.get().hasFeature("feed_with_highlights")) {
            hideRecentsSection()
        }
    }

    /**
     * Subscriptions are cleared and the presenter is stopped before the binding is dropped, so
     * later pushes do not reach a view that is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
        presenter.onViewStopped()
        // The view has already left the window here, so its own viewTreeObserver would be a new,
        // empty one; the listener sits in the window's observer, which the decor view reaches.
        scrollChangedListener?.let { requireActivity().window.decorView.viewTreeObserver.removeOnScrollChangedListener(it) }
        scrollChangedListener = null
        _binding = null
        postsSorter.onDestroy()
    }

    /**
     * Back is handled in steps. If the feed is scrolled down, it scrolls to the top. Otherwise, if
     * a search is active, an empty query is broadcast to clear it. Only after that does it return
     * false. The isInitialized check covers a back press that arrives before injection.
     */
    override fun consumeBackPress(): Boolean {
        return if (_binding != null && binding.scrollview.canScrollVertically(-1)) {
            onScrollToTop()
            true
        } else if (this::presenter.isInitialized && !presenter.getCurrentSearchQuery().isBlank()) {
            PostsEvents.searchInsideFeed("")
            true
        } else {
            false
        }
    }

    override fun setUserInfo(userInfo: UserProfile) {
    }

    /**
     * The list is rebuilt on each call: old rows are removed, and one RecentItemView is added for
     * each recent, which opens that recent when clicked. An empty list shows the empty state
     * instead.
     */
    override fun showRecents(recents: List<Recent>) {
        binding.myRecentsLoader.setGone()
        binding.myRecentsContainer.setVisible()
        binding.recentsList.removeAllViews()

        if (recents.isNotEmpty()) {
            binding.recentsList.setVisible()
            binding.emptyRecentsState.setGone()

            for (recent in recents) {
                val recentItemView = RecentItemView(requireContext())
                recentItemView.setContent(recent)
                recentItemView.setOnClickListener {
                    RecentsUtils.openRecent(lifecycleActivity, recent)
                }
                binding.recentsList.addView(recentItemView)
            }
        } else {
            binding.recentsList.setGone()
            binding.emptyRecentsState.setVisible()
        }
    }

    override fun showFeedLoader() {
        binding.feedLoader.visibility = View.VISIBLE
        binding.feedRecycler.visibility = View.GONE
        binding.emptyPostsState.visibility = View.GONE
        binding.explorePostsStateLayout.setGone()
    }

    /**
     * The feed title reappears only on the activity screen, and only when feed titles are not
     * hidden.
     */
    override fun setFeedLoadingComplete() {
        binding.feedLoader.visibility = View.GONE
        binding.feedRecycler.visibility = View.VISIBLE
        if (!AppConfig.hideFeedTitles) {
            if (!isUserPostsMode) {
                if (!isFeedMode) {
                    binding.feed.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Clearing the adapter keeps stale posts from showing under the empty-state message.
     */
    override fun enableEmptyFeedState() {
        binding.emptyPostsState.setVisible()
        feedAdapter.setList(listOf())
    }

    /**
     * The text selects tab 0, which reaches presenter.onTabSelected through the tab listener only
     * when tab 0 is not already selected.
     */
    override fun setExploreFeedState() {
        binding.explorePostsStateLayout.setVisible()
        feedAdapter.setList(listOf())
        binding.exploreText.setOnClickListener {
            binding.tabsLayout.getTabAt(0)?.select()
        }
    }

    override fun disableEmptyFeedState() {
        binding.emptyPostsState.visibility = View.GONE
        binding.feedRecycler.visibility = View.VISIBLE
    }

    override fun hideRecentsSection() {
        binding.myRecentsLoader.visibility = View.GONE
        binding.myRecentsContainer.visibility = View.GONE
    }

    override fun isModeUserPosts(): Boolean {
        return isUserPostsMode
    }

    override fun getSortingMode(): Int {
        return postsSorter.getSortingMode()
    }

    override fun getSelectedDateRange(): Int? {
        return postsSorter.getSelectedDateRange()
    }

    override fun isFeedMode(): Boolean {
        return isFeedMode
    }

    override fun setSearchedQuery(searchQuery: String) {
        // A blank or whitespace-only query restores the default feed title.
        binding.feed.text = if (searchQuery.trim().isBlank()) getString(R.string.feed) else searchQuery
    }

    override fun getUserId(): Int? {
        return S.prefs.userProfile.id
    }

    /**
     * setList replaces the whole list, while addToList appends a page. hasMore is passed along in
     * both cases.
     */
    override fun setFeedList(dataSet: List<Feed>, hasMore: Boolean) {
        feedAdapter.setList(dataSet, hasMore)
    }

    override fun addToFeedList(dataSet: List<Feed>, hasMore: Boolean) {
        feedAdapter.addToList(dataSet, hasMore)
    }

    override fun isFeedListEmpty(): Boolean {
        return feedAdapter.isListEmpty()
    }

    override fun showContentError() {
        // The message shown is the failed-delete string.
        val alertDialog = AlertDialog.Builder(lifecycleActivity, R.style.AlertDialogTheme).create()
        alertDialog.setTitle(getString(R.string.error))
        alertDialog.setMessage(getString(R.string.failed_to_delete_post))
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.dismiss)) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialog.show()
    }

    override fun onReplyClicked(feed: Feed) {
        CommentsActivity.open(requireContext(), feed)
    }

    /**
     * An event opens event details, otherwise news opens the news screen, and any other post opens
     * its comments.
     */
    override fun onFeedSelected(feed: Feed) {
        if (feed.event != null) {
            EventDetailsActivity.openEvent(context, feed.event)
        } else if (feed.news != null) {
            val intent = Intent(context, NewsDetailActivity::class.java)
            intent.putExtra("ARG_NEWS_ITEM", feed.news)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            requireContext().startActivity(intent)
        } else {
            CommentsActivity.open(requireContext(), feed)
        }
    }

    override fun onEditFeedClicked(feed: Feed) {

        // The callback is set before the editor starts. The edited post replaces its row through
        // updateFeed, and the empty state is then rechecked.
        PostFeedActivity.callback = {
            if (it != null) {
                feedAdapter.updateFeed(it)
                if (feedAdapter.isListEmpty()) {
                    enableEmptyFeedState()
                } else {
                    disableEmptyFeedState()
                }
            }
        }

        val intent = Intent(requireActivity(), PostFeedActivity::class.java)
        intent.putExtra(PostFeedActivity.ARG_FEED, feed)
        startActivity(intent)
    }

    override fun onDeleteFeedClicked(feed: Feed) {
        presenter.onDeleteFeed(feed)
    }

    override fun onReportFeedClicked(feed: Feed) {
        CommentsActivity.report(requireContext(), feedId = feed.id)
    }

    override fun onBlockUserClicked(blockUserId: Int?) {
        // A null user id is passed as -1.
        presenter.blockUser(blockUserId ?: -1)
    }

    override fun modDeleteFeed(feed: Feed) {
        presenter.onModDeletePost(feed)
    }

    override fun modLockFeed(feed: Feed) {
        presenter.onModLockPost(feed)
    }

    override fun blurFeed(feed: Feed) {
        presenter.blurFeed(feed)
    }

    override fun sendTrendingNotification(feed: Feed) {
        presenter.sendTrendingNotification(feed)
    }

    override fun openLikesList(feedId: Int) {
        FragmentContainerActivity.openFragment(context, FeedLikesFragment.newInstance(feedId))
    }

    /**
     * Search goes out through PostsEvents. consumeBackPress clears it on the same channel by
     * sending an empty query.
     */
    override fun onSearchFeed(searchQuery: String) {
        PostsEvents.searchInsideFeed(searchQuery)
    }

    override fun onSortingChanged() {
        presenter.refreshFeed()
    }

    /**
     * Nothing happens when the view is already destroyed.
     */
    override fun onScrollToTop() {
        _binding?.let {
            binding.scrollview.smoothScrollTo(0, 0)
        }
    }

    override fun onFollowClicked(feed: Feed) {
        presenter.onFollowUser(feed)
    }

    override fun getLifecycleOwner(): RecentsFragment {
        return this
    }
}

/*
 * Hosts the discussions list and connects three sources of change: the presenter, which loads
 * pages into the adapter; the toolbar's sorter and topic picker, whose choices the presenter reads
 * back through the getters here on each request; and the app-wide PostsEvents streams, which
 * update or remove single rows. The add and edit screens report back through a static callback
 * that is set just before each one opens. Those screens are also reached through PostsEvents.
 * Requests and subscriptions live only while the view does and are dropped in onDestroyView.
 */
package mobi.ixtevan.raylibrary.features.discussions.ui.discussions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity
import mobi.ixtevan.raylibrary.common.ui.PostsSorter
import mobi.ixtevan.raylibrary.databinding.FragmentDiscussionsBinding
import mobi.ixtevan.raylibrary.features.comments.ui.CommentsActivity
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion
import mobi.ixtevan.raylibrary.features.discussions.model.DiscussionTopic
import mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion.AddDiscussionFragment
import mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics.DiscussionTopicsFragment
import mobi.ixtevan.raylibrary.utils.PostsEvents
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * The discussions of the community, paged, sorted and filtered by topic as the toolbar offers. A
 * discussion opens its comments; the add button opens the add-discussion screen.
 */
class DiscussionsFragment : BaseFragment(), DiscussionsContract.View, DiscussionsAdapter.Callback, PostsSorter.Callback {

    /**
     * This field is set by injection in onAttach and must be set before anything touches it.
     */
    @Inject
    lateinit var presenter: DiscussionsContract.Presenter

    private val adapter = DiscussionsAdapter(this, this)
    private val postsSorter = PostsSorter(this, this)
    private val disposable = CompositeDisposable()
    /**
     * A null value means no topic filter. This value is read by getSelectedTopicId on every page
     * request.
     */
    private var selectedTopic: DiscussionTopic? = null
    /**
     * Kept as a field so that the same object can be given to a new picker and handed back to a
     * restored one.
     */
    private val topicCallback = object : DiscussionTopicsFragment.Callback {
        override fun onTopicSelected(topic: DiscussionTopic) = setSelectedTopic(topic)
    }

    private var _binding: FragmentDiscussionsBinding? = null
    /**
     * This getter is valid only between onCreateView and onDestroyView; code that can run outside
     * that window checks _binding first.
     */
    private val binding get() = _binding!!

    override fun getGAName() = "Discussions Screen"

    override fun toolbarConfig() = ToolbarConfig(R.string.discussions, RayToolbar.Type.MAIN, "discussions")

    override fun onAttach(context: Context) {
        // Injection has to come before presenter.onViewAttached, because presenter is lateinit and
        // would throw if read unset.
        App.get().getDiscussionsComponent().inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDiscussionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored topic picker has lost its static callback.
        if (savedInstanceState != null) DiscussionTopicsFragment.callback = topicCallback
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration()
        binding.recycler.setHasFixedSize(true)
        // The swipe spinner is hidden at once; the reload then shows its own loading state through
        // setContentLoading.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            presenter.onViewStarted()
        }
        toolbar.setRightButton(R.drawable.icon_sort) { postsSorter.openSortByDialog() }
        toolbar.setExtraButton(R.drawable.social_topic_filter) { openTopicPicker() }
        binding.topicFilter.setOnClickListener { setSelectedTopic(null) }
        showSelectedTopic()
        binding.fabAddDiscussion.setOnClickListener {
            // The callback is static, so it is set right before opening, which makes it point at
            // this fragment and its current topic filter.
            AddDiscussionFragment.callback = { added ->
                // A discussion on another topic than the one filtered by stays out of the list.
                if (selectedTopic == null || selectedTopic?.id == added.topicId) {
                    adapter.addDiscussionToList(added)
                    // This is the same call setDiscussions makes before showing a list, so an
                    // added discussion also shows after the empty-list message.
                    binding.recycler.setLoadingComplete(false)
                }
            }
            FragmentContainerActivity.openFragment(requireContext(), AddDiscussionFragment.add())
        }

        // clear, unlike dispose, leaves the container usable, so these subscriptions can be added
        // again when the view is recreated.
        disposable.add(PostsEvents.onDiscussionUpdated.subscribe { adapter.updateDiscussion(it) })
        disposable.add(PostsEvents.onDiscussionDeleted.subscribe {
            adapter.deleteDiscussionFromList(it)
            // For example, if the one remaining discussion is deleted, the empty message replaces
            // the list even though a loader row may remain.
            if (adapter.isListEmpty()) setError(R.string.discussions__no_discussions)
        })
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
        // This cancels the presenter's pending requests, whose callbacks would otherwise reach a
        // view that has no binding.
        presenter.onViewStopped()
        postsSorter.onDestroy()
        _binding = null
    }

    /**
     * Back first returns a scrolled list to its top, and is passed on only once the list is at the
     * top or the view is gone.
     */
    override fun consumeBackPress() = if (_binding != null && binding.recycler.canScrollVertically(-1)) {
        onScrollToTop()
        true
    } else {
        false
    }

    override fun onScrollToTop() {
        _binding?.recycler?.smoothScrollToPosition(0)
    }

    private fun openTopicPicker() {
        addFragment(DiscussionTopicsFragment.newInstance(topicCallback))
    }

    /**
     * The picker can report after this view is destroyed; in that case only the field changes, and
     * onViewCreated later shows the topic and loads with it.
     */
    private fun setSelectedTopic(topic: DiscussionTopic?) {
        selectedTopic = topic
        if (_binding != null) {
            showSelectedTopic()
            presenter.onViewStarted()
        }
    }

    /**
     * The chosen topic shows above the list; tapping it clears the filter.
     */
    private fun showSelectedTopic() {
        // The var is copied into a local so that the null check smart-casts.
        val topic = selectedTopic
        if (topic == null) {
            binding.topicFilter.visibility = View.GONE
        } else {
            binding.topicFilter.visibility = View.VISIBLE
            binding.topicFilter.text = getString(R.string.discussions__topic_filter, topic.name)
        }
    }

    override fun getSortingMode() = postsSorter.getSortingMode()

    override fun getSelectedDateRange() = postsSorter.getSelectedDateRange()

    override fun getSelectedTopicId() = selectedTopic?.id

    /**
     * A new sort order restarts paging from the first page.
     */
    override fun onSortingChanged() = presenter.onViewStarted()

    override fun setContentLoading() = binding.recycler.setContentLoading()

    override fun setDiscussions(discussions: List<Discussion>, hasMore: Boolean) {
        binding.recycler.setLoadingComplete(false)
        adapter.setList(discussions, hasMore)
    }

    override fun addDiscussions(discussions: List<Discussion>, hasMore: Boolean) = adapter.addToList(discussions, hasMore)

    override fun setError(errorMessage: Int) = binding.recycler.setError(getString(errorMessage))

    override fun onScrolledToBottom() = presenter.onScrolledToBottom()

    override fun onDiscussionSelected(discussion: Discussion) = CommentsActivity.open(requireContext(), discussion)

    override fun onDiscussionReplyClicked(discussion: Discussion) = CommentsActivity.open(requireContext(), discussion)

    /**
     * The edited discussion goes out through PostsEvents, so this list updates through the
     * subscription made in onViewCreated, like any other listener.
     */
    override fun onEditDiscussionClicked(discussion: Discussion) {
        AddDiscussionFragment.callback = { PostsEvents.notifyDiscussionUpdated(it) }
        FragmentContainerActivity.openFragment(requireContext(), AddDiscussionFragment.edit(discussion))
    }

    override fun onDeleteDiscussionClicked(discussion: Discussion) = presenter.deleteDiscussion(discussion)

    override fun onReportDiscussionClicked(discussion: Discussion) =
        CommentsActivity.report(requireContext(), discussionId = discussion.id)

    /**
     * A null id is ignored.
     */
    override fun onBlockUserClicked(blockUserId: Int?) {
        if (blockUserId != null) presenter.blockUser(blockUserId)
    }

    override fun modDeleteDiscussion(discussion: Discussion) = presenter.modDeleteDiscussion(discussion)

    override fun modLockDiscussion(discussion: Discussion) = presenter.modLockDiscussion(discussion)
}

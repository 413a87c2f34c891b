/*
 * Hosts the likes list of one post as the view half of FeedLikesContract, while the presenter does
 * the loading. The post id travels in the arguments bundle, the presenter reads it through
 * getFeedId, and results come back through setLikes, addLikes or setError into the adapter and
 * recycler. The presenter is attached in onAttach, started once the recycler has its adapter, and
 * stopped before the binding is released.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.feedlikes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.RayProfileActivity
import mobi.ixtevan.raylibrary.activity.contacts.ContactsStore
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.appconfiguration.model.ProfileViewMode
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity
import mobi.ixtevan.raylibrary.common.model.PostedBy
import mobi.ixtevan.raylibrary.databinding.FragmentFeedLikesBinding
import mobi.ixtevan.raylibrary.features.recents.ui.userposts.UserPostsFragment
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * The users who liked (or up-voted) one post. A user opens that user's profile as the app's
 * profile mode says.
 */
class FeedLikesFragment : BaseFragment(), FeedLikesContract.View, FeedLikesAdapter.Callback {

    companion object {
        private const val ARG_FEED_ID = "ARG_FEED_ID"

        /**
         * Use this rather than the constructor, since getFeedId requires the ARG_FEED_ID argument.
         */
        fun newInstance(feedId: Int) = FeedLikesFragment().apply {
            arguments = Bundle().apply { putInt(ARG_FEED_ID, feedId) }
        }
    }

    @Inject
    lateinit var presenter: FeedLikesContract.Presenter

    /**
     * Created with the fragment, so it outlives each view and is handed to the new recycler in
     * onViewCreated.
     */
    private val adapter = FeedLikesAdapter(this)

    private var _binding: FragmentFeedLikesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun getGAName() = "Feed Likes Screen"

    override fun toolbarConfig() = ToolbarConfig(R.string.feed__likes_list, RayToolbar.Type.MAIN, true)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so presenter is set before any use, including the
        // onViewAttached call below.
        App.get().recentsComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFeedLikesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration()
        binding.recycler.setHasFixedSize(true)
        // Started after the adapter is set, so results that arrive at once have a list to land in.
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped while the binding still exists, so pending requests are disposed before it
        // becomes null and a late result cannot reach a destroyed view.
        presenter.onViewStopped()
        _binding = null
    }

    /**
     * requireArguments throws if the fragment was created without arguments.
     */
    override fun getFeedId() = requireArguments().getInt(ARG_FEED_ID)

    override fun setContentLoading() = binding.recycler.setContentLoading()

    override fun setLikes(users: List<PostedBy>, hasMore: Boolean) {
        binding.recycler.setLoadingComplete(false)
        adapter.setList(users, hasMore)
    }

    override fun addLikes(users: List<PostedBy>, hasMore: Boolean) = adapter.addToList(users, hasMore)

    override fun setError(errorMessage: Int) = binding.recycler.setError(getString(errorMessage))

    /**
     * Whether to fetch is left to the presenter.
     */
    override fun onScrolledToBottom() = presenter.onScrolledToBottom()

    override fun onUserClicked(user: PostedBy) {
        // The profile mode picks the destination: the user's posts, the profile fields screen, or
        // nothing for any other mode.
        when (AppConfig.profileViewMode) {
            ProfileViewMode.FEED_POSTS -> FragmentContainerActivity.openFragment(
                context, UserPostsFragment.newInstance(user.userId.toString(), user.displayName, user.image))
            // The contact is looked up by the string form of the numeric id.
            ProfileViewMode.PROFILE_FIELDS -> RayProfileActivity.openUserProfile(
                context, ContactsStore.getInstance().getContactByUID(user.userId.toString()))
            else -> {}
        }
    }
}

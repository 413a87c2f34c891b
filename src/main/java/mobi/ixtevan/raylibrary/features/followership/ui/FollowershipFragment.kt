/*
 * Shows one paged list of followships and forwards every user action to the presenter. onAttach
 * injects and attaches the presenter, and onCreate reads the mode from the arguments into the
 * adapter and presenter. onViewCreated wires the recycler and starts the first load, and the
 * presenter's answers then switch between the loader, the recycler and the empty or error text.
 * The binding lives only between onCreateView and onDestroyView, and every view callback reads it
 * through binding.
 */
package mobi.ixtevan.raylibrary.features.followership.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.customviews.search.SearchBar
import mobi.ixtevan.raylibrary.databinding.FragmentFollowershipBinding
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.utils.setGone
import mobi.ixtevan.raylibrary.utils.setVisible
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * The current user's followers (each can be removed), or with openFolloweeMode the users he
 * follows (each can be unfollowed). The toolbar search filters the list on the server.
 */
class FollowershipFragment : BaseFragment(), FollowershipContract.View, SearchBar.Callback {

    @Inject
    lateinit var presenter: FollowershipContract.Presenter

    private var _binding: FragmentFollowershipBinding? = null
    /**
     * Throws if used outside the view's lifetime, which is between onCreateView and the end of
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private var isFolloweeMode = false
    private val adapter = FollowershipAdapter(this)

    companion object {
        private const val ARG_IS_FOLLOWEE_MODE = "ARG_IS_FOLLOWEE_MODE"

        // Without these arguments, onCreate reads false and the screen shows followers.
        fun openFolloweeMode(): FollowershipFragment {
            val fragment = FollowershipFragment()
            fragment.arguments = Bundle().apply { putBoolean(ARG_IS_FOLLOWEE_MODE, true) }
            return fragment
        }
    }

    /**
     * Reads isFolloweeMode, so its title follows the mode that onCreate read from the arguments.
     */
    override fun toolbarConfig() = ToolbarConfig(
        if (isFolloweeMode) R.string.following else R.string.followers,
        RayToolbar.Type.SUB, true
    )

    override fun getGAName() = if (isFolloweeMode) "Followees Screen" else "Followers Screen"

    override fun onAttach(context: Context) {
        // The presenter must be injected before super.onAttach and onViewAttached run, since
        // onViewAttached uses it straight away.
        App.getAppComponent().followershipComponent().create().inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onViewCreated starts loading, so the first request already uses the
        // right list.
        isFolloweeMode = arguments?.getBoolean(ARG_IS_FOLLOWEE_MODE) ?: false
        adapter.setFolloweeMode(isFolloweeMode)
        presenter.setFolloweeMode(isFolloweeMode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFollowershipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setupSearchAsPrimaryButton(this, true)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        // Reaching the end of the list asks for the next page.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list cannot move further down. Each
                // scroll event at the bottom calls the presenter again.
                if (!recyclerView.canScrollVertically(1)) {
                    presenter.onScrolledToBottom()
                }
            }
        })
        // This comes after the adapter is set, so the presenter's first answer finds the list
        // ready.
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped before the binding is cleared, since its callbacks use binding.
        presenter.onViewStopped()
        _binding = null
    }

    override fun onSearchForText(query: String) {
        presenter.onSearchForText(query)
    }

    override fun onSearchCleared() {
        presenter.onSearchCleared()
    }

    override fun onRemoveFollowee(userId: Int) {
        // In the followers list a row's action removes that follower, so this goes to
        // removeFollower.
        presenter.removeFollower(userId)
    }

    override fun onUnfollow(userId: Int) {
        presenter.unfollowUser(userId)
    }

    override fun setContentLoading() {
        binding.loader.setVisible()
        binding.recycler.setGone()
        binding.emptyFollowershipState.setGone()
    }

    /**
     * This shares the empty-state text view with emptyFollowershipState and puts the error message
     * in it.
     */
    override fun setError(errorMessage: Int) {
        binding.loader.setGone()
        binding.recycler.setGone()
        binding.emptyFollowershipState.setText(errorMessage)
        binding.emptyFollowershipState.setVisible()
    }

    override fun emptyFollowershipState() {
        binding.loader.setGone()
        binding.recycler.setGone()
        binding.emptyFollowershipState.setText(
            if (isFolloweeMode) R.string.no_followees else R.string.no_followers
        )
        binding.emptyFollowershipState.setVisible()
    }

    override fun setFollowerships(followerships: List<Any>, hasMore: Boolean) {
        binding.loader.setGone()
        binding.emptyFollowershipState.setGone()
        binding.recycler.setVisible()
        adapter.setList(followerships, hasMore)
    }

    override fun addFollowerships(followerships: List<Any>, hasMore: Boolean) {
        // Only appends rows and leaves the visibility as setFollowerships set it. The presenter
        // calls it only for pages after the first.
        adapter.addToList(followerships, hasMore)
    }

    override fun removeFollowership(userId: Int) {
        adapter.deleteFollowershipFromList(userId)
    }
}

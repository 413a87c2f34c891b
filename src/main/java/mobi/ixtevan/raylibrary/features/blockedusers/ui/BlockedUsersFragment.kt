/*
 * Shows the paged list of blocked users and lets the user unblock one after confirming in a
 * dialog. The fragment injects itself from the hosting BlockedUsersActivity's component, registers
 * with the presenter on attach, and asks it to load when the view is created and on
 * pull-to-refresh. Scroll-to-bottom events from the adapter and confirmed unblocks are passed to
 * the presenter, and notifyUserUnblocked removes the matching row from the adapter.
 */
package mobi.ixtevan.raylibrary.features.blockedusers.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView
import mobi.ixtevan.raylibrary.databinding.FragmentBlockedUsersBinding
import mobi.ixtevan.raylibrary.features.blockedusers.model.BlockedUserWrapper
import mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics.DiscussionTopicsFragment
import mobi.ixtevan.raylibrary.utils.DialogUtils
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

class BlockedUsersFragment : BlockedUsersContract.View(), BlockedUsersAdapter.Callback {

    override fun toolbarConfig(): ToolbarConfig =
        ToolbarConfig(R.string.blocked_users, RayToolbar.Type.MAIN, true)

    private var _binding: FragmentBlockedUsersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: BlockedUsersPresenterImpl

    private val adapter: BlockedUsersAdapter = BlockedUsersAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBlockedUsersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration()
        binding.recycler.setHasFixedSize(true)

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared at once; the reload goes through onViewStarted like the first
            // load.
            binding.swipeRefreshLayout.isRefreshing = false
            presenter.onViewStarted()
        }

        presenter.onViewStarted()
    }

    /**
     * Injection happens before super.onAttach and onViewAttached, so presenter is set before first
     * use; the cast fails if the fragment is placed in another activity.
     */
    override fun onAttach(context: Context) {
        (requireActivity() as BlockedUsersActivity).blockUsersComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter.onViewStopped()
        DiscussionTopicsFragment.callback = null
    }

    override fun notifyUserUnblocked(unblockedUserId: Int) {
        adapter.removeUser(unblockedUserId)
    }

    override fun onScrolledToBottom() {
        presenter.onScrolledToBottom()
    }

    override val recycler: RecyclerWithLoaderView
        get() = binding.recycler

    override fun unblockUser(blockedUser: BlockedUserWrapper) {
        DialogUtils.showConfirmationWithNegativeBtnDialog(
            context,
            getString(R.string.unblock_user),
            getString(R.string.feed__unblock_user_message_v1, blockedUser.displayName),
            getString(R.string.unblock_user),
            {
                // Runs only when the positive button is tapped; the cancel button has no action.
                presenter.unblockUser(blockedUser.blockedUserId)
            },
            getString(R.string.cancel),
            null
        )
    }

    override fun getGAName(): String = "Blocked Users Screen"
}

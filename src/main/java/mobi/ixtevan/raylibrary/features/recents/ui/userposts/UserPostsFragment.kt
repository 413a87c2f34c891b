/*
 * Shows one user's posts on top of RecentsFragment's feed, with a profile header for following,
 * subscribing and blocking. newInstance stores the user id, name and image in the arguments, and
 * onCreate reads them back. onCreateView switches the base screen and adapter into user-posts mode
 * before the base view is built. onViewCreated shows a loader and wires the header buttons to the
 * presenter. setUserInfo, a View contract method, then fills the header, reveals the posts and
 * builds the block or unblock menu. userProfile is lateinit and set only in setUserInfo, so the
 * button handlers and setPostActions need that call to have run first.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.userposts

import android.os.Bundle
import android.view.MenuItem
import android.widget.PopupMenu
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.ImageZoomInOutActivity
import mobi.ixtevan.raylibrary.common.model.FollowState
import mobi.ixtevan.raylibrary.features.profile.model.UserProfile
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsFragment
import mobi.ixtevan.raylibrary.utils.DialogUtils
import mobi.ixtevan.raylibrary.utils.PostsEvents
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.utils.setGone
import mobi.ixtevan.raylibrary.utils.setVisible
import mobi.ixtevan.raylibrary.view.RayToolbar

class UserPostsFragment : RecentsFragment(), PopupMenu.OnMenuItemClickListener {

    companion object {

        private const val ARG_USER_ID = "ARG_USER_ID"
        private const val ARG_USER_FULL_NAME = "ARG_USER_FULL_NAME"
        private const val ARG_USER_IMAGE = "ARG_USER_IMAGE"

        /**
         * The id travels as a String, but getUserId parses it with toInt, so it must hold a
         * decimal integer. A null image is stored as an empty string.
         */
        fun newInstance(userId: String, userFullName: String, userImage: String?): UserPostsFragment {
            val args = Bundle()
            args.putString(ARG_USER_ID, userId)
            args.putString(ARG_USER_FULL_NAME, userFullName)
            args.putString(ARG_USER_IMAGE, userImage ?: "")
            val fragment = UserPostsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned on each setUserInfo call; read by the click handlers and the popup menu.
     */
    private lateinit var userProfile: UserProfile
    private var userIdArg: String = ""
    private var userFullName: String = ""
    private var userImage: String = ""

    override fun toolbarConfig(): ToolbarConfig {
        return ToolbarConfig(R.string.profile, RayToolbar.Type.MAIN, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inside let the arguments are non-null, so requireArguments cannot throw here; missing
        // keys fall back to empty strings.
        arguments?.let {
            userIdArg = requireArguments().getString(ARG_USER_ID, "")
            userFullName = requireArguments().getString(ARG_USER_FULL_NAME, "")
            userImage = requireArguments().getString(ARG_USER_IMAGE, "")
        }
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        // Set before calling super so the mode is already in place while the base class creates
        // its view.
        isUserPostsMode = true
        feedAdapter.setIsOtherPostsMode(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loader shown and posts hidden until setUserInfo swaps them.
        binding.userInfoLoader.setVisible()
        binding.userPostsContainer.setGone()

        binding.followCard.setOnClickListener {
            // Disabled so later taps are ignored until setUserInfo runs again, since only
            // setUserInfo re-enables the follow card and the following text.
            binding.followCard.isEnabled = false
            presenter.onFollowUser(userProfile)
        }

        // Makes the same presenter call as the follow card; the header only changes once
        // setUserInfo runs again.
        binding.followingText.setOnClickListener {
            binding.followingText.isEnabled = false
            presenter.onFollowUser(userProfile)
        }

        binding.subscribedImg.setOnClickListener {
            // Both subscribe handlers call the same presenter method; only the icon swap done
            // before the call differs.
            binding.subscribedImg.setGone()
            binding.subscribeImg.setVisible()
            presenter.onSubscribeToUser(userProfile)
        }

        binding.subscribeImg.setOnClickListener {
            binding.subscribedImg.setVisible()
            binding.subscribeImg.setGone()
            presenter.onSubscribeToUser(userProfile)
        }

        // A user-blocked event re-runs the presenter's start path. The subscription is added to
        // disposable, so it ends when that container is cleared.
        disposable.add(PostsEvents.onUserBlocked.subscribe {
            presenter.onViewStarted()
        })

    }

    override fun getUserId(): Int? {
        // toInt throws NumberFormatException on non-numeric text and never yields null, despite
        // the nullable return type.
        return userIdArg.toInt()
    }

    override fun setUserInfo(userInfo: UserProfile) {
        this.userProfile = userInfo
        binding.let {
            it.usernamePostText.text = userInfo.getDisplayName()
            it.usernamePostImage.setImageUrl(userInfo.image, R.drawable.profile_placeholder_big)

            // The zoom listener is attached only when the image URL is non-blank.
            if (!userInfo.image.isNullOrBlank()) {
                it.usernamePostImage.setOnClickListener {
                    ImageZoomInOutActivity.openImage(context, userInfo.getDisplayName(), userInfo.image)
                }
            }

            // Any non-null block marker hides all four follow and subscribe views and shows only
            // the blocked label.
            if (userInfo.ownerBlockedByCurrentUser != null) {
                it.followCard.setGone()
                it.followingText.setGone()
                it.subscribedImg.setGone()
                it.subscribeImg.setGone()
                it.blockedText.setVisible()
            } else {
                it.blockedText.setGone()
                val follow = userInfo.feedFollowingUser
                // Counts as followed only when feedFollowingUser exists and its followState equals
                // FOLLOWED.value; a null record goes to the follow card branch.
                if (follow != null && follow.followState == FollowState.FOLLOWED.value) {
                    it.followCard.setGone()
                    it.followingText.isEnabled = true
                    it.followingText.setVisible()
                    // Only isSubscribed == 1 shows the subscribed icon; 0 or any other value shows
                    // the subscribe icon.
                    if (follow.isSubscribed == 1) {
                        it.subscribedImg.setVisible()
                        it.subscribeImg.setGone()
                    } else {
                        it.subscribedImg.setGone()
                        it.subscribeImg.setVisible()
                    }
                } else {
                    // Not followed: only the follow card shows, and both subscribe icons stay
                    // hidden.
                    it.followCard.isEnabled = true
                    it.followCard.setVisible()
                    it.followingText.setGone()
                    it.subscribedImg.setGone()
                    it.subscribeImg.setGone()
                }
            }
            // Runs on every call, whatever the follow state, ending the loading phase.
            it.userInfoLoader.setGone()
            it.userPostsContainer.setVisible()
        }
        // The menu is rebuilt on each call, so its items match the current block state.
        setPostActions()
    }

    private fun setPostActions() {
        // Anchored on the userActions view; each call sets a new click listener, replacing the
        // previous menu.
        val menu = PopupMenu(context, binding.userActions)
        menu.inflate(
                if (userProfile.ownerBlockedByCurrentUser != null) R.menu.unblock_menu
                else R.menu.block_menu
        )
        menu.setOnMenuItemClickListener(this)
        binding.userActions.setOnClickListener {
            menu.show()
        }
    }

    /**
     * Each handled item opens a confirmation dialog, and the presenter is called only from its
     * positive callback. Returns true for the two known ids and false for any other item.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.block_menu_item -> {
                DialogUtils.showConfirmationWithNegativeBtnDialog(requireContext(),
                    "", requireContext().getString(R.string.feed__block_user_message),
                    requireContext().getString(R.string.block),
                    { presenter.blockUser(userProfile.userId) },
                    requireContext().getString(R.string.cancel), null)
                true
            }
            R.id.unblock_menu_item -> {
                DialogUtils.showConfirmationWithNegativeBtnDialog(requireContext(),
                    "", requireContext().getString(R.string.unblock_user),
                    requireContext().getString(R.string.unblock),
                    { presenter.unblockUser(userProfile.userId) },
                    requireContext().getString(R.string.cancel), null)
                true
            }
            else -> {
                false
            }
        }

    }

    /**
     * Returns a fixed screen name string for this fragment.
     */
    override fun getGAName(): String {
        return "User Profile Screen"
    }

}

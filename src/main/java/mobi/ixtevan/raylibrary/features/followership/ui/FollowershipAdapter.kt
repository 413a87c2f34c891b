/*
 * RecyclerView adapter for a paged list of followers or followees, built on PaginationAdapter's
 * dataSet. Followership entries get a user row, and every other entry gets a loading row. Each
 * user row shows the name and image, opens that user's profile when tapped, and offers a remove or
 * unfollow action behind a confirmation dialog. Confirmed actions are passed on to the contract
 * View. deleteFollowershipFromList drops a row by user id and tells the View when the list is left
 * empty.
 */
package mobi.ixtevan.raylibrary.features.followership.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.RayProfileActivity
import mobi.ixtevan.raylibrary.activity.contacts.ContactsStore
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.appconfiguration.model.ProfileViewMode
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity
import mobi.ixtevan.raylibrary.base.listloader.ListLoaderViewHolder
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.databinding.ViewFollowershipBinding
import mobi.ixtevan.raylibrary.features.followership.model.Followership
import mobi.ixtevan.raylibrary.features.recents.ui.userposts.UserPostsFragment
import mobi.ixtevan.raylibrary.utils.DialogUtils

class FollowershipAdapter(private val apiView: FollowershipContract.View) : PaginationAdapter() {

    /**
     * False by default, so rows start in follower mode with a remove action.
     */
    private var isFolloweeMode = false

    /**
     * Any entry that is not a Followership gets the loader view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataSet[position]) {
            is Followership -> ITEM_VIEW_TYPE_FOLLOWERSHIP
            else -> ITEM_VIEW_TYPE_LOADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        if (viewType == ITEM_VIEW_TYPE_FOLLOWERSHIP) {

            val binding = ViewFollowershipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = FollowershipItemViewHolder(binding)

        } else {

            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loader, parent, false)
            holder = ListLoaderViewHolder(view)

        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Loader rows need no binding.
        if (holder is FollowershipItemViewHolder) {

            val context = holder.binding.root.context
            val followership = dataSet[position] as Followership
            val userId = followership.userId
            val image = followership.image
            val displayName = followership.displayName
            // The label and action depend on the mode at bind time. Calling setFolloweeMode does
            // not rebind rows that are already shown. Followers can be removed; followees (the
            // users the current user follows) can be unfollowed.
            if (!isFolloweeMode) {
                holder.binding.followershipStateText.setText(R.string.remove)
                holder.binding.followershipStateText.setOnClickListener {
                    showConfirmRemoveFollowerDialog(context, userId, displayName)
                }
            } else {
                holder.binding.followershipStateText.setText(R.string.following)
                holder.binding.followershipStateText.setOnClickListener {
                    showConfirmUnfollowUserDialog(context, userId, displayName)
                }
            }
            holder.binding.usernameText.text = displayName
            holder.binding.userImage.setImageUrl(image, R.drawable.small_profile_placeholder)
            holder.binding.root.setOnClickListener {
                // Calling toString on a null id, name or image gives the text "null", so
                // openProfile always receives non-null strings.
                openProfile(context, userId.toString(), displayName.toString(), image.toString())
            }

        }

    }

    /**
     * No dialog is shown when userId is null. Confirming passes the id to the View's
     * onRemoveFollowee, and the cancel button has no action.
     */
    private fun showConfirmRemoveFollowerDialog(context: Context, userId: Int?, username: String?) {
        if (userId != null) {
            DialogUtils.showConfirmationWithNegativeBtnDialog(context,
                    context.getString(R.string.remove_name, username),
                    context.getString(R.string.remove_followee_desc, username),
                    context.getString(R.string.remove), { apiView.onRemoveFollowee(userId) },
                    context.getString(R.string.cancel), null)
        }
    }

    /**
     * Follows the same pattern as the remove dialog, but confirming calls the View's onUnfollow.
     */
    private fun showConfirmUnfollowUserDialog(context: Context, userId: Int?, username: String?) {

        if (userId != null) {
            DialogUtils.showConfirmationWithNegativeBtnDialog(context,
                    context.getString(R.string.unfollow_name, username),
                    context.getString(R.string.unfollow_name_desc, username),
                    context.getString(R.string.unfollow), { apiView.onUnfollow(userId) },
                    context.getString(R.string.cancel), null)
        }
    }

    fun setFolloweeMode(followeeMode: Boolean) {
        isFolloweeMode = followeeMode
    }

    private fun openProfile(context: Context, userId: String, username: String, imageUrl: String?) {
        // FEED_POSTS opens the user's posts fragment in a container activity. PROFILE_FIELDS looks
        // the user up in ContactsStore by id and opens the profile activity. Any other mode does
        // nothing on tap.
        when (AppConfig.profileViewMode) {
            ProfileViewMode.FEED_POSTS -> FragmentContainerActivity.openFragment(context, UserPostsFragment.newInstance(
                    userId, username, imageUrl))
            ProfileViewMode.PROFILE_FIELDS -> {
                val recentsFeedPostUser = ContactsStore.getInstance().getContactByUID(userId)
                RayProfileActivity.openUserProfile(context, recentsFeedPostUser)
            }
            else -> {
            }
        }
    }

    /**
     * Removes the first Followership whose userId matches and notifies the adapter at that
     * position. The break right after removeAt stops iteration over a list that has just changed
     * under it. When no row matches, only the empty check below runs.
     */
    fun deleteFollowershipFromList(followershipId: Int) {
        var list: MutableList<Any>
        for ((index, i) in dataSet.withIndex()) {
            list = dataSet
            if (i is Followership) {
                val followership: Followership = i
                if (followership.userId == followershipId) {
                    list.removeAt(index)
                    notifyItemRemoved(index)
                    break
                }
            }
        }
        // This runs even when nothing matched, so calling it on an already empty list still
        // reports the empty state.
        if (dataSet.isEmpty()) {
            apiView.emptyFollowershipState()
        }
    }

    /**
     * Holds the view binding so that onBindViewHolder can reach the row's views directly.
     */
    class FollowershipItemViewHolder(val binding: ViewFollowershipBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val ITEM_VIEW_TYPE_FOLLOWERSHIP = 0
        private const val ITEM_VIEW_TYPE_LOADER = 1
    }
}

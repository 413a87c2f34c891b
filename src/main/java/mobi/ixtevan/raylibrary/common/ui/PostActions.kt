package mobi.ixtevan.raylibrary.common.ui

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.RayProfileActivity
import mobi.ixtevan.raylibrary.activity.contacts.ContactsStore
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.appconfiguration.model.ProfileViewMode
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity
import mobi.ixtevan.raylibrary.features.recents.ui.userposts.UserPostsFragment
import mobi.ixtevan.raylibrary.`object`.User
import mobi.ixtevan.raylibrary.utils.DialogUtils

/**
 * What a feed post and a discussion share: the author's profile, the popup with the author's or
 * the reader's items and the moderator's delete and lock, and the confirmation before an action.
 */
object PostActions {

    // Ids of the items added in code; they must not clash with the menu resources' ids.
    const val MENU_MOD_DELETE = 111
    const val MENU_MOD_LOCK = 112

    fun openProfile(context: Context, userId: String, userName: String, image: String?) {
        when (AppConfig.profileViewMode) {
            ProfileViewMode.FEED_POSTS -> FragmentContainerActivity.openFragment(
                context,
                UserPostsFragment.newInstance(userId, userName, image)
            )
            ProfileViewMode.PROFILE_FIELDS -> RayProfileActivity.openUserProfile(
                context,
                ContactsStore.getInstance().getContactByUID(userId)
            )
            else -> {}
        }
    }

    fun popupMenu(context: Context, anchor: View, currentUser: User, isOwn: Boolean, isLocked: Boolean): PopupMenu {
        val popupMenu = PopupMenu(context, anchor)
        popupMenu.inflate(if (isOwn) R.menu.actions_menu else R.menu.report_menu)
        // The author cannot edit a locked post.
        if (isOwn && isLocked) {
            popupMenu.menu.removeItem(R.id.edit_menu_item)
        }
        val settings = currentUser.moderatorSettings
        if (settings != null) {
            if (settings.canDeletePosts && !isOwn) {
                popupMenu.menu.add(0, MENU_MOD_DELETE, 0, R.string.delete_as_moderator)
            }
            if (settings.canLockPosts && !isLocked) {
                popupMenu.menu.add(0, MENU_MOD_LOCK, 0, R.string.feed__lock_post)
            }
        }
        return popupMenu
    }

    fun confirm(context: Context, message: Int, action: Int, onConfirmed: Runnable) {
        DialogUtils.showConfirmationWithNegativeBtnDialog(
            context, "", context.getString(message), context.getString(action),
            onConfirmed, context.getString(R.string.cancel), null
        )
    }
}

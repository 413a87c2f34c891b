/*
 * Renders one comment in a thread as a RelativeLayout and sends the choices from its action menu
 * to a Callback supplied by the caller. Each constructor inflates the view binding into the view,
 * so the binding exists before setContent runs. setContent must be called before any click,
 * because the menu, profile and avatar code read the lateinit comment, callback and user fields.
 * It fills in the name, date, body, audio, depth colour, vote row and badge, builds the popup
 * menu, and then indents the view by thread depth. Block and moderator delete ask for confirmation
 * in a dialog before calling the callback.
 */
package mobi.ixtevan.raylibrary.features.comments.ui.customviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.RayProfileActivity
import mobi.ixtevan.raylibrary.activity.contacts.ContactsStore
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.appconfiguration.model.ProfileViewMode
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity
import mobi.ixtevan.raylibrary.databinding.ViewCommentBinding
import mobi.ixtevan.raylibrary.features.comments.model.Comment
import mobi.ixtevan.raylibrary.features.comments.ui.comments.CommentsContract
import mobi.ixtevan.raylibrary.features.comments.utils.CommentsUtils
import mobi.ixtevan.raylibrary.features.recents.ui.userposts.UserPostsFragment
import mobi.ixtevan.raylibrary.`object`.User
import mobi.ixtevan.raylibrary.utils.DateTimeHelper
import mobi.ixtevan.raylibrary.utils.DialogUtils

class CommentView : RelativeLayout, PopupMenu.OnMenuItemClickListener {

    private lateinit var comment: Comment
    private lateinit var callback: Callback
    private lateinit var binding: ViewCommentBinding
    private lateinit var currentUser: User
    /**
     * Kept as a string so that ownership checks compare it directly with comment.userId.
     */
    private lateinit var currentUserId: String
    /**
     * Stays false until setContent runs; setActions reads it to decide whether to drop the edit
     * item.
     */
    private var isPostLocked = false

    interface Callback {

        fun onDeleteCommentClicked(comment: Comment)

        fun onEditCommentClicked(comment: Comment)

        fun onReportCommentClicked(comment: Comment)

        /**
         * Nullable because the string user id is parsed with toIntOrNull, so a non-numeric id
         * arrives as null.
         */
        fun onBlockUserClicked(blockUserId: Int?)

        /**
         * Called only after the user confirms the moderator delete dialog.
         */
        fun modDeleteComment(comment: Comment)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Attaching to this view makes the RelativeLayout the parent of binding.root, which
        // setContent relies on when it casts the root's layout params.
        binding = ViewCommentBinding.inflate(LayoutInflater.from(context), this, true)
    }


    fun setContent(
        presenter: CommentsContract.Presenter,
        comment: Comment,
        callback: Callback,
        currentUser: User,
        isPostLocked: Boolean,
        hideReplyButton: Boolean,
        userCanModeratePost: Boolean,
        isFeedMode: Boolean
    ) {
        this.comment = comment
        this.callback = callback
        this.currentUser = currentUser
        this.currentUserId = currentUser.id.toString()
        this.isPostLocked = isPostLocked

        // When contact storage is disabled, the name comes from the embedded poster, with an
        // unknown-user string if there is none; otherwise it is looked up by userId.
        binding.userName.text = if (AppConfig.disableContactsStorage) {
            if (comment.postedBy != null) {
                comment.postedBy!!.displayName
            } else {
                App.get().getString(R.string.unkown_user)
            }
        } else {
            CommentsUtils.getAuthorName(comment.userId)
        }
        binding.userName.setOnClickListener { openProfile() }
        setPostedAtDate()

        // Must run after the fields above are assigned, because it reads comment, currentUserId
        // and isPostLocked.
        setActions(userCanModeratePost)

        setCommentBody()
        setCommentAudio()
        binding.coloredTag.setBackgroundResource(
            CommentsUtils.getColorForDepth(
                comment.depth
            )
        )
        binding.commentStatus.visibility = if (comment.isEdited) View.VISIBLE else View.GONE

        // The last flag is true only in feed mode when the feed style is not threaded.
        binding.voteCommentView.setContentForCommentMode(
            presenter,
            comment,
            isPostLocked,
            hideReplyButton,
            isFeedMode && !AppConfig.isThreadedFeedStyle()
        )
        binding.voteCommentView.visibility = View.VISIBLE
        binding.bottomMargin.visibility = View.GONE

        binding.moderatorBadge.visibility = if (comment.moderatorComment) View.VISIBLE else View.GONE

        // This cast succeeds only because init attached the root to this RelativeLayout.
        val layoutParams = binding.root.layoutParams as RelativeLayout.LayoutParams
        // The margin grows linearly with nesting depth: depth 0 gives 0 and depth 2 gives
        // SPACE_BETWEEN_THREAD_LEVELS * 2 = 84 dp, converted to pixels.
        layoutParams.marginStart = (CommentsUtils.SPACE_BETWEEN_THREAD_LEVELS * comment.depth * resources.displayMetrics.density).toInt()
        binding.root.layoutParams = layoutParams
    }

    private fun setCommentBody() {
        if (comment.isDeleted) {
            binding.commentBody.text = "[" + context.getString(
                if (comment.deletedBy != null && comment.deletedBy != comment.postedBy?.userId)
                    R.string.removed
                else R.string.deleted
            ) +"]"
            // Both branches set colour and typeface, so calling setContent again on the same view
            // does not keep the grey italic style of an earlier deleted comment.
            binding.commentBody.setTextColor(ContextCompat.getColor(context, R.color.gray))
            binding.commentBody.setTypeface(null, Typeface.ITALIC)
        } else {
            binding.commentBody.text = comment.content
            binding.commentBody.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_4a4a4a
                )
            )
            binding.commentBody.setTypeface(null, Typeface.NORMAL)
        }
    }

    private fun setPostedAtDate() {

        // A zero or negative timestamp is treated as missing, and the date is hidden.
        if (comment.createdAt <= 0L) {
            binding.postedAtDate.visibility = View.GONE
        } else {
            binding.postedAtDate.visibility = View.VISIBLE
            binding.postedAtDate.text = DateTimeHelper.getLastActionTimeText(comment.createdAt)
        }

    }

    private fun setActions(userCanModeratePost: Boolean) {
        // Deleted comments get no action button, and no menu is built for them.
        if (comment.isDeleted) {
            binding.commentActions.visibility = View.GONE
            return
        } else {
            binding.commentActions.visibility = View.VISIBLE
        }

        // A new menu is built on each setContent call, and the click listener below replaces the
        // previous one, so only the latest menu is shown.
        val popupMenu = PopupMenu(context, binding.commentActions)
        // The author gets the actions menu; everyone else gets the report menu.
        popupMenu.inflate(if (comment.userId == currentUserId) R.menu.actions_menu else R.menu.report_menu)
        // 111 is the item id of the moderator delete action
        if (shouldShowDeleteAsModerator(userCanModeratePost)) {
            popupMenu.menu.add(0, 111, 0, R.string.delete_as_moderator)
        }

        // On a locked post the author loses only the edit item; delete stays available.
        if (isPostLocked) {

            if (comment.userId == currentUserId) {
                popupMenu.menu.removeItem(R.id.edit_menu_item)
            }

        }

        popupMenu.setOnMenuItemClickListener(this)
        binding.commentActions.setOnClickListener { popupMenu.show() }
    }

    private fun shouldShowDeleteAsModerator(userCanModeratePost: Boolean): Boolean {
        // All of these must hold: the caller says moderation is allowed, the comment is not the
        // current user's own, and the user's moderator settings exist and allow deleting comments.
        return userCanModeratePost && comment.userId != currentUserId && (currentUser.moderatorSettings != null && currentUser.moderatorSettings!!.canDeleteComments)
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Returning true marks the click as handled; an id with no match falls through to false.
        when (menuItem.itemId) {
            R.id.edit_menu_item -> {
                callback.onEditCommentClicked(comment)
                return true
            }

            R.id.delete_menu_item -> {
                callback.onDeleteCommentClicked(comment)
                return true
            }

            R.id.report_menu_item -> {
                callback.onReportCommentClicked(comment)
                return true
            }

            R.id.block_menu_item -> {
                DialogUtils.showConfirmationWithNegativeBtnDialog(context,
                    "",
                    context.getString(R.string.feed__block_user_message),
                    context.getString(R.string.block),
                    {
                        // The callback runs only from the dialog's positive button; the negative
                        // button has no action.
                        callback.onBlockUserClicked(
                            comment.userId.toIntOrNull()
                        )
                    },
                    context.getString(R.string.cancel),
                    null)
                return true
            }

            111 -> {
                DialogUtils.showConfirmationWithNegativeBtnDialog(context, "",
                    context.getString(R.string.are_you_sure_you_want_to_delete_this_comment),
                    context.getString(R.string.delete_as_moderator),
                    { callback.modDeleteComment(comment) },
                    context.getString(R.string.cancel),
                    null)
                return true
            }
        }

        return false
    }

    private fun setCommentAudio() {
        // A deleted comment hides its audio even if it has a recording.
        if (comment!!.isDeleted) {
            binding.recordedAudioView.visibility = View.GONE
            return
        }
        if (comment!!.audio != null) {
            binding.recordedAudioView.visibility = View.VISIBLE
            binding.recordedAudioView.setupView(comment!!.audio!!)
            // The recording is shown read-only here, so the delete control is hidden.
            binding.recordedAudioView.hideDeleteButton()
        } else {
            binding.recordedAudioView.visibility = View.GONE
        }
    }

    private fun openProfile() {
        // Profile view modes other than these two do nothing on a name tap.
        when (AppConfig.profileViewMode) {
            ProfileViewMode.FEED_POSTS -> FragmentContainerActivity.openFragment(context,
                UserPostsFragment.newInstance(comment.userId, binding.userName.text.toString(), userImage ?: ""))
            ProfileViewMode.PROFILE_FIELDS -> RayProfileActivity.openUserProfile(context, ContactsStore.getInstance().getContactByUID(comment.userId))
            else -> {}
        }
    }

    /**
     * Recomputed on each access; in contacts mode the contact is looked up again by userId each
     * time.
     */
    private val userImage: String?
        get() {return if (AppConfig.disableContactsStorage) {
            if (comment.postedBy != null) {
                comment.postedBy?.image
            } else null
        } else {
            ContactsStore.getInstance().getContactByUID(comment.userId).avatarurl
        }}
}

/*
 * setContent must run before any click or popup, since it fills the lateinit fields that every
 * handler reads. It rebinds every field and rebuilds the listeners and popup on each call, so a
 * reused view always acts on the latest discussion. Which menu items appear is left to
 * PostActions.popupMenu, based on the current user, ownership and lock state. Delete, block,
 * moderator delete and lock go through confirm first, while edit and report call the callback
 * directly.
 */
package mobi.ixtevan.raylibrary.features.discussions.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.common.ui.PostActions
import mobi.ixtevan.raylibrary.databinding.ViewDiscussionBinding
import mobi.ixtevan.raylibrary.features.comments.utils.CommentsUtils
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion
import mobi.ixtevan.raylibrary.`object`.User
import mobi.ixtevan.raylibrary.utils.DateTimeHelper

/**
 * One discussion: author, date, topic, title, text, voice note and vote bar. The popup offers edit
 * and delete to the author, report and block to others, and delete and lock to moderators.
 */
class DiscussionView : FrameLayout, PopupMenu.OnMenuItemClickListener {

    interface Callback {
        fun onDiscussionSelected(discussion: Discussion)
        fun onDiscussionReplyClicked(discussion: Discussion)
        fun onEditDiscussionClicked(discussion: Discussion)
        fun onDeleteDiscussionClicked(discussion: Discussion)
        fun onReportDiscussionClicked(discussion: Discussion)
        fun onBlockUserClicked(blockUserId: Int?)
        fun modDeleteDiscussion(discussion: Discussion)
        fun modLockDiscussion(discussion: Discussion)
    }

    /**
     * Reading any of these before setContent throws.
     */
    private lateinit var binding: ViewDiscussionBinding
    private lateinit var discussion: Discussion
    private lateinit var callback: Callback
    private lateinit var currentUser: User

    /**
     * All three constructors inflate the same layout, attached to this view.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        binding = ViewDiscussionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setContent(
        apiView: BaseApiView,
        discussion: Discussion,
        callback: Callback,
        currentUser: User,
        notifyVotesChanges: Boolean = false
    ) {
        this.discussion = discussion
        this.callback = callback
        this.currentUser = currentUser

        // With contacts storage disabled, the name comes from postedBy or falls back to a
        // placeholder string; otherwise it is looked up by userId.
        binding.userName.text = if (AppConfig.disableContactsStorage) {
            discussion.postedBy?.displayName ?: context.getString(R.string.unkown_user)
        } else {
            CommentsUtils.getAuthorName(discussion.userId)
        }
        val image = discussion.postedBy?.image
        // A null or blank image shows the placeholder without loading anything.
        if (image.isNullOrBlank()) {
            binding.userImage.setImageResource(R.drawable.profile_placeholder_big)
        } else {
            binding.userImage.setImageUrl(image, R.drawable.profile_placeholder_big)
        }
        binding.userImage.setOnClickListener { openProfile() }
        binding.userName.setOnClickListener { openProfile() }

        binding.postedAt.text = DateTimeHelper.getLastActionTimeText(discussion.postedAt)
        binding.topicName.text = discussion.topic?.name
        // The topic is hidden when its name is null or empty, and the body when it is blank.
        binding.topicName.visibility = if (discussion.topic?.name.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.discussionTitle.text = discussion.title
        binding.discussionBody.text = discussion.body
        binding.discussionBody.visibility = if (discussion.body.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.lockedIcon.visibility = if (discussion.isLocked) View.VISIBLE else View.GONE
        binding.moderatorBadge.visibility = if (discussion.moderatorPost) View.VISIBLE else View.GONE

        val audio = discussion.audio
        if (audio != null) {
            binding.recordedAudioView.visibility = View.VISIBLE
            binding.recordedAudioView.setupView(audio)
            // The delete button is hidden because this view only plays the voice note.
            binding.recordedAudioView.hideDeleteButton()
        } else {
            binding.recordedAudioView.visibility = View.GONE
        }

        // notifyVotesChanges defaults to false unless the caller asks for it.
        binding.voteCommentView.setContentForDiscussionMode(apiView, discussion, notifyVotesChanges)
        binding.voteCommentView.onReplyClicked { callback.onDiscussionReplyClicked(discussion) }
        setActions()
        // A tap anywhere not handled by a child view opens the discussion.
        binding.root.setOnClickListener { callback.onDiscussionSelected(discussion) }
    }

    /**
     * userId is a String, so the numeric id is compared as text; for example, "42" matches an id
     * of 42.
     */
    private fun isOwnDiscussion() = discussion.userId == currentUser.id.toString()

    private fun openProfile() =
        PostActions.openProfile(context, discussion.userId, binding.userName.text.toString(), discussion.postedBy?.image)

    private fun setActions() {
        // The popup is built once per setContent and shown on each tap of the actions button.
        val popupMenu = PostActions.popupMenu(context, binding.discussionActions, currentUser, isOwnDiscussion(), discussion.isLocked)
        popupMenu.setOnMenuItemClickListener(this)
        binding.discussionActions.setOnClickListener { popupMenu.show() }
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.edit_menu_item -> callback.onEditDiscussionClicked(discussion)
            R.id.delete_menu_item -> confirm(R.string.discussions__delete_message, R.string.delete) {
                callback.onDeleteDiscussionClicked(discussion)
            }
            R.id.report_menu_item -> callback.onReportDiscussionClicked(discussion)
            R.id.block_menu_item -> confirm(R.string.feed__block_user_message, R.string.block) {
                // Prefers postedBy.userId and falls back to parsing userId; a non-numeric userId
                // such as "abc" passes null on.
                callback.onBlockUserClicked(discussion.postedBy?.userId ?: discussion.userId.toIntOrNull())
            }
            PostActions.MENU_MOD_DELETE -> confirm(R.string.discussions__delete_message, R.string.delete_as_moderator) {
                callback.modDeleteDiscussion(discussion)
            }
            PostActions.MENU_MOD_LOCK -> confirm(R.string.feed__lock_post_message, R.string.feed__lock_post) {
                callback.modLockDiscussion(discussion)
            }
            else -> return false
        }
        // Handled items return true even when they only open a confirmation; unknown ids return
        // false above.
        return true
    }

    /**
     * Passes the message and action string ids and the follow-up action to PostActions.confirm.
     */
    private fun confirm(message: Int, action: Int, onConfirmed: Runnable) = PostActions.confirm(context, message, action, onConfirmed)
}

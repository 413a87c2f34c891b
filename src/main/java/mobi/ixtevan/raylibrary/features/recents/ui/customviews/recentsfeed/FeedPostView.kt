/*
 * Binds one feed post into a card and routes every user action on it to a CallBack. setContent
 * stores the post, callback and current user in fields, then runs a fixed chain of private
 * setters, each reading those fields to fill one part of the card: author, state, body, event or
 * news, images, blur cover, follow button, popup menu and vote bar. Picks from the popup built in
 * setActions reach onMenuItemClick, which asks for confirmation on destructive actions before
 * calling back. Since every setter and listener reads the lateinit fields, setContent has to run
 * before the card is shown or tapped.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.customviews.recentsfeed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.ImageZoomInOutActivity
import mobi.ixtevan.raylibrary.activity.contacts.ContactsStore
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.common.model.FollowState
import mobi.ixtevan.raylibrary.common.ui.PostActions
import mobi.ixtevan.raylibrary.customviews.imageslider.MediaSliderItem
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.databinding.ViewFeedPostBinding
import mobi.ixtevan.raylibrary.features.comments.utils.CommentsUtils
import mobi.ixtevan.raylibrary.`object`.User
import mobi.ixtevan.raylibrary.utils.DateTimeHelper

/**
 * One post of the feed: author, time, text (with tappable #hashtags), images, the event or news it
 * announces, and the vote or like bar. The popup offers edit and delete to the author, report and
 * block to others, and the moderation actions the current user's settings allow.
 */
class FeedPostView : FrameLayout, PopupMenu.OnMenuItemClickListener {

    interface CallBack {
        fun onReplyClicked(feed: Feed)
        fun onFeedSelected(feed: Feed)
        fun onEditFeedClicked(feed: Feed)
        fun onDeleteFeedClicked(feed: Feed)
        fun onReportFeedClicked(feed: Feed)
        fun onBlockUserClicked(blockUserId: Int?)
        fun modDeleteFeed(feed: Feed)
        fun modLockFeed(feed: Feed)
        fun blurFeed(feed: Feed)
        fun sendTrendingNotification(feed: Feed)
        fun openLikesList(feedId: Int)
        fun onSearchFeed(searchQuery: String)
        fun onFollowClicked(feed: Feed)
    }

    private lateinit var binding: ViewFeedPostBinding
    /**
     * feed, callback and currentUser are set only in setContent; reading any of them before the
     * first setContent throws.
     */
    private lateinit var feed: Feed
    private lateinit var callback: CallBack
    private lateinit var currentUser: User
    /**
     * Survives rebinds of the same post, so a cover the user lifted stays lifted; setContent
     * resets it only when the post id changes.
     */
    private var isBlurRevealed = false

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
        // Inflated once with attachToRoot true, so the post layout becomes this frame's child and
        // the binding is reused for every post.
        binding = ViewFeedPostBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * showFollowButton is false where following makes no sense (the user's own or one user's
     * posts); notifyVotesChanges re-sends the post through PostsEvents after a vote, for screens
     * that show a copy of a listed post.
     */
    fun setContent(
        apiView: BaseApiView,
        feed: Feed,
        callback: CallBack,
        currentUser: User,
        showFollowButton: Boolean,
        notifyVotesChanges: Boolean = false,
        hideReplyButton: Boolean = false
    ) {
        // A rebind to another post hides the blurred content again.
        if (!this::feed.isInitialized || this.feed.id != feed.id) {
            isBlurRevealed = false
        }
        this.feed = feed
        this.callback = callback
        this.currentUser = currentUser

        // The profile and full-screen image actions read the name shown in userName, so
        // setUserInfo has to fill it before either can fire.
        setUserInfo()
        binding.userImage.setOnClickListener { openProfile() }
        binding.userName.setOnClickListener { openProfile() }
        binding.postTime.text = DateTimeHelper.getLastActionTimeText(feed.postedAt)
        binding.moderatorBadge.visibility = if (feed.isModeratorPost) View.VISIBLE else View.GONE
        binding.lockedIcon.visibility = if (feed.isLocked) View.VISIBLE else View.GONE
        // The live dot shows when either the stream or the podcast of the post is still live.
        binding.liveDot.visibility = if (feed.isStreamStillLive || feed.isPodcastStillLive) View.VISIBLE else View.GONE
        setPostState()
        setBody()
        setEventOrNews()
        setImages()
        setBlurredState()
        setFollowButton(showFollowButton)
        setActions()
        setVotes(apiView, notifyVotesChanges, hideReplyButton)

        // Taps on the card that no child consumes select the post.
        binding.root.setOnClickListener { callback.onFeedSelected(feed) }
    }

    /**
     * Compares as strings: feed.userId is compared with the current user's id after toString.
     */
    private fun isOwnPost() = feed.userId == currentUser.id.toString()

    private fun setUserInfo() {
        // The author comes from one of three sources: with contact storage disabled, only the
        // post's postedBy block; otherwise the embedded user, and failing that a ContactsStore
        // lookup by the post's user id.
        if (AppConfig.disableContactsStorage) {
            val postedBy = feed.postedBy
            if (postedBy != null) {
                binding.userImage.setImageUrl(postedBy.image, R.drawable.profile_placeholder_big)
                binding.userName.text = postedBy.displayName
            } else {
                binding.userImage.setImageResource(R.drawable.profile_placeholder_big)
                binding.userName.text = context.getString(R.string.unkown_user)
            }
        } else if (feed.user != null) {
            binding.userImage.setImageUrl(feed.user.image, R.drawable.profile_placeholder_big)
            // A missing or empty full name shows the unknown-user text rather than a blank.
            binding.userName.text = if (feed.user.fullName.isNullOrEmpty()) context.getString(R.string.unkown_user) else feed.user.fullName
        } else {
            val userContact = ContactsStore.getInstance().getContactByUID(feed.userId)
            binding.userImage.setImageUrl(userContact?.avatarurl, R.drawable.profile_placeholder_big)
            binding.userName.text = CommentsUtils.getAuthorName(userContact)
        }
    }

    /**
     * Passes what the card currently shows, the name text and image URL, so the profile gets
     * whichever author source setUserInfo used.
     */
    private fun openProfile() =
        PostActions.openProfile(context, feed.userId, binding.userName.text.toString(), binding.userImage.imageUrl)

    /**
     * Only the author sees that a post waits for approval or was rejected.
     */
    private fun setPostState() {
        // 0 stands for no state text; any state other than these two leaves the label hidden.
        val stateText = when (feed.state) {
            Feed.State.PENDING_PUBLISH -> R.string.feed__post_pending_approval
            Feed.State.IS_REJECTED -> R.string.feed__post_rejected
            else -> 0
        }
        if (stateText != 0 && isOwnPost()) {
            binding.postState.setText(stateText)
            binding.postState.visibility = View.VISIBLE
        } else {
            binding.postState.visibility = View.GONE
        }
    }

    /**
     * Each "#word" of the text searches the feed for that word when tapped.
     */
    private fun setBody() {
        // A null body counts as empty, and blank text hides the body view.
        val body = feed.body ?: ""
        if (body.isBlank()) {
            binding.postContent.visibility = View.GONE
            return
        }
        binding.postContent.visibility = View.VISIBLE
        val text = SpannableString(body)
        // For "Great #run_2 day" the match "#run_2" has range 6..11, so the span covers 6 up to 12
        // and a tap searches for "#run_2", hash included.
        HASHTAG.findAll(body).forEach { match ->
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    callback.onSearchFeed(match.value)
                }
            }, match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.postContent.text = text
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.postContent.movementMethod = LinkMovementMethod.getInstance()
        // Taps outside a hashtag still select the post, as on the rest of the card.
        binding.postContent.setOnClickListener { callback.onFeedSelected(feed) }
    }

    private fun setEventOrNews() {
        // An event's title wins over a news title; a null or empty result hides the title view.
        val title = feed.event?.title ?: feed.news?.title
        if (title.isNullOrEmpty()) {
            binding.eventOrNewsTitle.visibility = View.GONE
        } else {
            binding.eventOrNewsTitle.visibility = View.VISIBLE
            binding.eventOrNewsTitle.text = title
        }
        // The date row stays hidden in every case.
        binding.eventDateTime.visibility = View.GONE
    }

    /**
     * Tapping an image opens it full screen.
     */
    private fun setImages() {
        // Null and blank URLs are dropped before building slider items, so a post whose media all
        // lack URLs shows no image block.
        val images = feed.feedMedias.orEmpty().mapNotNull { it.url }.filter { it.isNotBlank() }.map { MediaSliderItem(it) }
        // The link preview and video containers are hidden on every bind.
        binding.linkPreview.visibility = View.GONE
        binding.youtubeContainer.visibility = View.GONE
        if (images.isEmpty()) {
            binding.imageContainer.visibility = View.GONE
        } else {
            binding.imageContainer.visibility = View.VISIBLE
            // The tap position indexes the filtered list, the same one handed to the slider.
            binding.imagesSliderView.setImages(images) { position ->
                ImageZoomInOutActivity.openImage(context, binding.userName.text.toString(), images[position].url)
            }
        }
    }

    /**
     * A post a moderator blurred is covered by a notice until the user chooses to see it.
     */
    private fun setBlurredState() {
        // Covered only while the post is blurred and the user has not revealed it on this card.
        val covered = feed.isBlurred && !isBlurRevealed
        val coverVisibility = if (covered) View.VISIBLE else View.GONE
        binding.blurredView.visibility = coverVisibility
        binding.sensitiveContentTitle.visibility = coverVisibility
        binding.sensitiveContentMessage.visibility = coverVisibility
        binding.seeContentBtn.visibility = coverVisibility
        // INVISIBLE, unlike GONE, keeps the content's space in the layout beneath the cover.
        binding.content.visibility = if (covered) View.INVISIBLE else View.VISIBLE
        // Revealing sets the flag and reruns this method, which hides the cover and shows the
        // content; the flag then holds until a different post is bound.
        binding.seeContentBtn.setOnClickListener {
            isBlurRevealed = true
            setBlurredState()
        }
    }

    private fun setFollowButton(showFollowButton: Boolean) {
        val postedBy = feed.postedBy
        // A null postedBy or missing follow data counts as not followed.
        val isFollowed = postedBy?.feedFollow?.followState == FollowState.FOLLOWED.value
        // The follow card shows only when the caller allows it, the author is known, the post is
        // not the user's own and the author is not followed yet.
        binding.followCard.visibility =
            if (showFollowButton && postedBy != null && !isOwnPost() && !isFollowed) View.VISIBLE else View.GONE
        binding.followCard.setOnClickListener { callback.onFollowClicked(feed) }
    }

    private fun setVotes(apiView: BaseApiView, notifyVotesChanges: Boolean, hideReplyButton: Boolean) {
        // Threaded style uses the vote bar, the other style the like bar; the unused one is hidden
        // so a recycled card never shows both.
        if (AppConfig.isThreadedFeedStyle()) {
            binding.feedLikeCommentView.visibility = View.GONE
            binding.voteCommentView.visibility = View.VISIBLE
            binding.voteCommentView.setContentForFeedMode(apiView, feed, null, notifyVotesChanges, hideReplyButton)
            binding.voteCommentView.onReplyClicked { callback.onReplyClicked(feed) }
        } else {
            binding.voteCommentView.visibility = View.GONE
            binding.feedLikeCommentView.visibility = View.VISIBLE
            binding.feedLikeCommentView.setContent(apiView, feed, notifyVotesChanges, feed.isLocked)
            binding.feedLikeCommentView.onCommentClicked { callback.onReplyClicked(feed) }
        }
    }

    private fun setActions() {
        // A new popup is built on every setContent, so the items added below never pile up across
        // rebinds.
        val popupMenu = PostActions.popupMenu(context, binding.postActions, currentUser, isOwnPost(), feed.isLocked)
        val settings = currentUser.moderatorSettings
        // Moderator items appear only for users with moderator settings, and each only while its
        // action has not yet been taken on this post.
        if (settings != null) {
            if (settings.canBlurPosts && !feed.isBlurred) {
                popupMenu.menu.add(0, MENU_MOD_BLUR, 0, R.string.feed__blur_post)
            }
            if (settings.canSendTrendingNotifications && !feed.isTrendingNotificationSent) {
                popupMenu.menu.add(0, MENU_MOD_TRENDING, 0, R.string.feed__send_trending_notification)
            }
        }
        // The likes list item appears only for a positive score, so a post with no likes offers no
        // empty list.
        if (feed.score > 0) {
            popupMenu.menu.add(0, MENU_LIKES, 0, R.string.feed__likes_list)
        }
        popupMenu.setOnMenuItemClickListener(this)
        binding.postActions.setOnClickListener { popupMenu.show() }
    }

    /**
     * Ids not handled here return false, reporting the click as not consumed.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.edit_menu_item -> callback.onEditFeedClicked(feed)
            R.id.delete_menu_item -> confirm(R.string.feed__delete_post_message, R.string.delete) {
                callback.onDeleteFeedClicked(feed)
            }
            R.id.report_menu_item -> callback.onReportFeedClicked(feed)
            R.id.block_menu_item -> confirm(R.string.feed__block_user_message, R.string.block) {
                // Prefers the numeric id from postedBy; otherwise parses the string user id, which
                // gives null when it is not a number.
                callback.onBlockUserClicked(feed.postedBy?.userId ?: feed.userId.toIntOrNull())
            }
            PostActions.MENU_MOD_DELETE -> confirm(R.string.feed__delete_post_message, R.string.delete_as_moderator) {
                callback.modDeleteFeed(feed)
            }
            PostActions.MENU_MOD_LOCK -> confirm(R.string.feed__lock_post_message, R.string.feed__lock_post) {
                callback.modLockFeed(feed)
            }
            MENU_MOD_BLUR -> confirm(R.string.feed__blur_post_message, R.string.feed__blur_post) {
                callback.blurFeed(feed)
            }
            MENU_MOD_TRENDING -> confirm(R.string.feed__send_trending_notification_message, R.string.feed__send_trending_notification) {
                callback.sendTrendingNotification(feed)
            }
            MENU_LIKES -> callback.openLikesList(feed.id)
            else -> return false
        }
        return true
    }

    private fun confirm(message: Int, action: Int, onConfirmed: Runnable) = PostActions.confirm(context, message, action, onConfirmed)

    companion object {
        // Matches a hash followed by letters, digits or underscores of any script; other
        // characters end the tag, so "#well-done" yields "#well".
        private val HASHTAG = Regex("#[\\p{L}\\p{N}_]+")

        // Ids of the items added in code; they must not clash with the menu resources' ids nor PostActions' ones.
        private const val MENU_MOD_BLUR = 113
        private const val MENU_MOD_TRENDING = 114
        private const val MENU_LIKES = 115
    }
}

/*
 * Shows a feed post or a discussion as a podcast card with the author's name and image, a title, a
 * vote and comment bar, and a tune-in button that plays a stream URL through ExoPlayer. Either
 * setFeed or setDiscussion fills the card, and both end by calling setStream. setStream releases
 * any earlier player, resets the button to its play state, and builds a new prepared player only
 * when a URL is present. The player and the playing flag are shared between setStream and the
 * button's click listener, which switches between play and pause.
 */
package mobi.ixtevan.raylibrary.customviews.podcast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.RayProfileActivity
import mobi.ixtevan.raylibrary.activity.contacts.ContactsStore
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.appconfiguration.model.ProfileViewMode
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity
import mobi.ixtevan.raylibrary.common.model.PostedBy
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.databinding.ViewPodcastBinding
import mobi.ixtevan.raylibrary.features.comments.utils.CommentsUtils
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion
import mobi.ixtevan.raylibrary.features.recents.ui.customviews.recentsfeed.FeedPostView
import mobi.ixtevan.raylibrary.features.recents.ui.userposts.UserPostsFragment
import mobi.ixtevan.raylibrary.`object`.User

class PodcastView : ConstraintLayout {

    /**
     * Inflated by init, which every constructor calls, so it is ready before any setter runs.
     */
    private lateinit var binding: ViewPodcastBinding

    private var currentUserId: String = ""
    private var currentUser: User? = null
    /**
     * Records whether the current player was last told to play. setStream resets it to false so
     * the button label matches a fresh, paused player.
     */
    private var isPodcastPlaying: Boolean = false
    /**
     * Assigned only by setFeed with a non-null feed. setFeedUserInfo and openProfile read it, so
     * they need setFeed to have run first.
     */
    private lateinit var feed: Feed
    private var discussion : Discussion?=null
    /**
     * Built by setStream only when the URL is non-empty. The isInitialized check there guards the
     * first release.
     */
    private lateinit var player: SimpleExoPlayer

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
        // Passing this view as parent with attachToRoot true inflates the layout directly into
        // this ConstraintLayout.
        binding = ViewPodcastBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setFeed(
        apiView: BaseApiView,
        feed: Feed?,
        callback: FeedPostView.CallBack,
        currentUser: User,
        notifyVotesChanges: Boolean = false,
        hideReplyButton: Boolean = false
    ) {
        // A null feed hides the card and returns early, leaving listeners and any player from an
        // earlier call in place.
        if(null == feed){
            binding.root.visibility = GONE
            return
        }
        binding.root.visibility = VISIBLE
        this.feed = feed
        this.currentUser = currentUser
        this.currentUserId = currentUser.id.toString()

        setFeedUserInfo()
        binding.podcastTitle.text = feed.body
        binding.voteCommentView.setContentForFeedMode(apiView, feed, null, notifyVotesChanges,hideReplyButton)
        // A tap on the card or on the title reports the same feed to the callback.
        binding.root.setOnClickListener {
            callback.onFeedSelected(feed)
        }
        binding.podcastTitle.setOnClickListener{
            callback.onFeedSelected(feed)
        }
        binding.userImage.setOnClickListener {
            openProfile()
        }
        binding.voteCommentView.onReplyClicked {
            callback.onReplyClicked(feed)
        }
        // Called last, so the tune button reflects this feed's stream even when an earlier item
        // set a different one.
        setStream(feed.livestream.hlsStream)
    }

    /**
     * set feed user info
     */
    private fun setFeedUserInfo() {
        // The author comes from postedBy when contacts storage is disabled. Otherwise it comes
        // from the embedded user, or from the contact store looked up by userId when there is no
        // user.
        val disableContactsStorage = AppConfig.disableContactsStorage

        if(disableContactsStorage){
            if (feed.postedBy != null) {
                binding.userImage.setImageUrl(feed.postedBy.image, R.drawable.profile_placeholder_big)
                binding.userName.text = feed.postedBy.displayName
            } else {
                binding.userImage.setImageResource(R.drawable.profile_placeholder_big)
                binding.userName.text = App.get().getString(R.string.unkown_user)
            }
        }else{
            if (feed.user != null) {
                binding.userImage.setImageUrl(feed.user.image, R.drawable.profile_placeholder_big)
                // A null or empty full name falls back to the unknown-user string instead of
                // showing a blank name.
                if(feed.user.fullName == null || feed.user.fullName.isEmpty()){
                    binding.userName.text = context.getString(R.string.unkown_user)
                }else{
                    binding.userName.text = feed.user.fullName
                }
            } else {
                val userContact = ContactsStore.getInstance()
                    .getContactByUID(feed.userId)
                binding.userImage.setImageUrl(
                    userContact.avatarurl,
                    R.drawable.profile_placeholder_big
                )
                binding.userName.text = CommentsUtils.getAuthorName(userContact)
            }
        }
    }

    fun setDiscussion(
        apiView: BaseApiView,
        discussion: Discussion,
        currentUser: User,
        notifyVotesChanges: Boolean = false
    ){
        this.discussion = discussion
        this.currentUser = currentUser
        this.currentUserId = currentUser.id.toString()
        // The name follows the same contacts-storage switch as for feeds. The image, however,
        // always comes from postedBy through setUserImage.
        binding.userName.text = if(AppConfig.disableContactsStorage){
            if (discussion.postedBy != null) discussion.postedBy.displayName else App.get()
                .getString(R.string.unkown_user)
        }else{
            CommentsUtils.getAuthorName(discussion.userId)
        }

        binding.voteCommentView.setContentForDiscussionMode(apiView, discussion, notifyVotesChanges)
        binding.podcastTitle.text = discussion.title
        setStream(discussion.livestream?.hlsStream)
        setUserImage(discussion.postedBy)
    }

    private fun setUserImage(postedBy: PostedBy?){
        // A missing postedBy, or a null or blank image, shows the local placeholder instead of
        // requesting a URL.
        if(postedBy == null || postedBy.image==null || postedBy.image.isNullOrBlank()){
            binding.userImage.setImageResource(R.drawable.profile_placeholder_big)
        }else{
            binding.userImage.setImageUrl(postedBy.image, R.drawable.profile_placeholder_big)
        }
    }

    /**
     * Passes the runnable straight to the vote and comment bar's reply handler.
     */
    fun onReplyClicked(runnable: Runnable){
        binding.voteCommentView.onReplyClicked(runnable)
    }

    private fun setStream(streamUrl: String?) {
        // The old player is released before a new one replaces it, so each view holds at most one
        // live player.
        if (::player.isInitialized) {
            player.release()
        }
        isPodcastPlaying = false
        binding.btnTune.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0)
        binding.btnTune.setText(R.string.tune_in)
        // With no URL, the click listener is removed and the button does nothing, though it still
        // shows the tune-in state.
        if (streamUrl.isNullOrEmpty()) {
            binding.btnTune.setOnClickListener(null)
            return
        }

        // prepare begins loading the media item, but playback starts only when the button is
        // tapped.
        player = SimpleExoPlayer.Builder(context).build()

        val mediaItem = MediaItem.fromUri(streamUrl)
        player.setMediaItem(mediaItem)

        player.prepare()

        binding.btnTune.setOnClickListener {

            if (isPodcastPlaying) {
                player.pause()
                binding.btnTune.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0)
                binding.btnTune.setText(R.string.tune_in)
            } else {
                player.play()
                binding.btnTune.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_pause,
                    0,
                    0,
                    0
                )
                binding.btnTune.setText(R.string.tune_out)
            }
            // The flag flips after the UI update. For example, a tap while false calls play, shows
            // the pause icon and tune-out text, then sets the flag to true.
            isPodcastPlaying = !isPodcastPlaying
        }

    }

    private fun openProfile() {
        // In FEED_POSTS mode, the fragment gets the feed's userId plus the name and image URL
        // currently shown. In PROFILE_FIELDS mode, the contact is looked up by userId. Any other
        // mode does nothing.
        when (AppConfig.profileViewMode) {
            ProfileViewMode.FEED_POSTS -> {
                FragmentContainerActivity.openFragment(
                    context,
                    UserPostsFragment.newInstance(
                        feed.userId,
                        binding.userName.text.toString(),
                        binding.userImage.imageUrl
                    )
                )
            }
            ProfileViewMode.PROFILE_FIELDS -> {
                RayProfileActivity.openUserProfile(
                    context,
                    ContactsStore.getInstance().getContactByUID(feed.userId)
                )
            }
            else -> {}
        }
    }
}

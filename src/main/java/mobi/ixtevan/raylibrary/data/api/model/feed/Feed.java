/*
 * A serializable holder for one feed post, filled through its setters by FeedParser. The
 * @SerializedName on the media list is used by Gson. Apart from getters and setters, the
 * livestream helpers work out what kind of post this is from which Livestream strings are empty. A
 * YouTube link with a finish time means a past stream, and a link without one means a stream still
 * running. A non-empty HLS stream marks a podcast.
 */
package mobi.ixtevan.raylibrary.data.api.model.feed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.ixtevan.raylibrary.common.model.PostedBy;
import mobi.ixtevan.raylibrary.customviews.votecommentview.model.UserVote;
import mobi.ixtevan.raylibrary.object.Event;
import mobi.ixtevan.raylibrary.object.NewsItem;

public class Feed implements Serializable {
    /**
     * Java serialization checks this value when reading an instance back, so changing it stops
     * older serialized copies from loading.
     */
    private static final long serialVersionUID = 7936303354684323977L;

    private int id;
    private String domainId;
    private String userId;
    private String body;
    private long postedAt;
    private long updatedAt;
    /**
     * Holds one of the int constants in Feed.State.
     */
    private int state;
    private int config;
    private boolean isLocked;
    private boolean isBlurred;
    private int score;
    private int childrenCount;
    private UserVote userVote;
    /**
     * FeedParser fills both user and postedBy from the same "posted_by" object.
     */
    private FeedUser user;
    private FeedUser deletedByUser;
    private PostedBy postedBy;

    /**
     * Each id is stored apart from its object, so it can be set when the object is absent.
     */
    private int eventId;
    private Event event;

    private int newsId;
    private NewsItem news;

    private boolean moderatorPost;

    private boolean trendingNotificationSent;

    /**
     * Maps the JSON key "medias" onto this field when Gson handles the class.
     */
    @SerializedName("medias")
    private ArrayList<FeedMedia> feedMedias;

    private Livestream livestream;

    /**
     * Starts with an empty list, so getFeedMedias gives null only if setFeedMedias is passed null.
     */
    public Feed() {
        feedMedias = new ArrayList<>();
    }

    /**
     * Plain int constants, 0 through 4, kept in an abstract class that serves only as a namespace;
     * the state field holds one of them.
     */
    abstract public static class State {
        public static final int NONE = 0;
        public static final int PENDING_PUBLISH = 1;
        public static final int IS_APPROVED = 2;
        public static final int IS_DELETED = 3;
        public static final int IS_REJECTED = 4;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getPostedAt() {
        return postedAt;
    }

    public void setPostedAt(long postedAt) {
        this.postedAt = postedAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getConfig() {
        return config;
    }

    public void setConfig(int config) {
        this.config = config;
    }

    public ArrayList<FeedMedia> getFeedMedias() {
        return feedMedias;
    }

    public void setFeedMedias(ArrayList<FeedMedia> feedMedias) {
        this.feedMedias = feedMedias;
    }

    public FeedUser getUser() {
        return user;
    }

    public void setUser(FeedUser user) {
        this.user = user;
    }

    public FeedUser getDeletedByUser() {
        return deletedByUser;
    }

    public void setDeletedByUser(FeedUser deletedByUser) {
        this.deletedByUser = deletedByUser;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public UserVote getUserVote() {
        return userVote;
    }

    public void setUserVote(UserVote userVote) {
        this.userVote = userVote;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public NewsItem getNews() {
        return news;
    }

    public void setNews(NewsItem news) {
        this.news = news;
    }

    public PostedBy getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(PostedBy postedBy) {
        this.postedBy = postedBy;
    }

    public boolean isModeratorPost() {
        return moderatorPost;
    }

    public void setModeratorPost(boolean moderatorPost) {
        this.moderatorPost = moderatorPost;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isBlurred() {
        return isBlurred;
    }

    public void setBlurred(boolean blurred) {
        isBlurred = blurred;
    }

    public boolean isTrendingNotificationSent() {
        return trendingNotificationSent;
    }

    public void setTrendingNotificationSent(boolean trendingNotificationSent) {
        this.trendingNotificationSent = trendingNotificationSent;
    }

    public Livestream getLivestream() {
        return livestream;
    }

    public void setLivestream(Livestream livestream) {
        this.livestream = livestream;
    }

    /**
     * True only with both a link and a finish time. A link "x" with finishedAt "" gives false here
     * and true from isStreamStillLive, so for a given livestream the two are never both true.
     */
    public boolean postWasLiveStreamed(){
        return (livestream != null && !TextUtils.isEmpty(livestream.getYoutubeLink()) && !TextUtils.isEmpty(livestream.getFinishedAt()));
    }
    public boolean isStreamStillLive(){
        return (livestream != null && !TextUtils.isEmpty(livestream.getYoutubeLink()) && TextUtils.isEmpty(livestream.getFinishedAt()));
    }
    /**
     * Returns null rather than an empty string when there is no link.
     */
    public String getLiveStreamUrl(){
        if(livestream != null && !TextUtils.isEmpty(livestream.getYoutubeLink())){
            return livestream.getYoutubeLink();
        } else {
            return null;
        }
    }

    /**
     * Looks only at the HLS stream, so a post with both an HLS stream and a YouTube link counts as
     * a podcast and as a livestream.
     */
    public boolean isPodcastPost(){
        if(livestream != null && !TextUtils.isEmpty(livestream.getHlsStream())){
            return true;
        } else {
            return false;
        }
    }
    /**
     * isPodcastPost runs first, which guarantees livestream is non-null before getFinishedAt is
     * called.
     */
    public boolean isPodcastStillLive(){
        return isPodcastPost() && TextUtils.isEmpty(livestream.getFinishedAt());
    }
}

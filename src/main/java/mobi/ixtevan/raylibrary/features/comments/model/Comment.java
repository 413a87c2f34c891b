/*
 * Carries one comment as parsed from the server. It has getters for every field, but setters only
 * for the fields that can change on the device afterwards: the deleted flag and who deleted it,
 * the score and the user's vote, the reply count, the nested replies and the display depth.
 */
package mobi.ixtevan.raylibrary.features.comments.model;

import java.util.List;

import mobi.ixtevan.raylibrary.common.model.PostedBy;
import mobi.ixtevan.raylibrary.customviews.votecommentview.model.UserVote;

/**
 * One comment of a post's or discussion's thread, read with Gson (snake_case keys). comments holds
 * the replies the server sent along, which may be fewer than childrenCount; depth is set on the
 * device when the thread is flattened. createdAt is in seconds.
 */
public class Comment {
    private int id;
    private int itemId;
    /**
     * Boxed, so a key missing from the JSON leaves null here instead of 0.
     */
    private Integer parentId;
    private String userId;
    private String content;
    private long createdAt;
    private boolean isEdited;
    private boolean isDeleted;
    private Integer deletedBy;
    private boolean moderatorComment;
    private int score;
    private UserVote userVote;
    private int childrenCount;
    /**
     * Null when the response has no key for it, because Gson leaves fields it does not find unset;
     * code reading it must allow for null as well as an empty list.
     */
    private List<Comment> comments;
    private PostedBy postedBy;
    /**
     * Boxed like parentId, so an absent key stays null.
     */
    private PostAudio audio;
    /**
     * Gson skips transient fields in both directions, so depth is never read from a response and
     * stays 0 until setDepth is called.
     */
    private transient int depth;

    public int getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public Integer getDeletedBy() {
        return deletedBy;
    }

    public void setDeletedBy(Integer deletedBy) {
        this.deletedBy = deletedBy;
    }

    public boolean getModeratorComment() {
        return moderatorComment;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public UserVote getUserVote() {
        return userVote;
    }

    public void setUserVote(UserVote userVote) {
        this.userVote = userVote;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public PostedBy getPostedBy() {
        return postedBy;
    }

    public PostAudio getAudio() {
        return audio;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
}

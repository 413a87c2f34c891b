/*
 * Reads a poll or survey from an org.json object into final fields, turns its integer flags into
 * booleans and keeps the active window as raw int seconds.
 */
package mobi.ixtevan.raylibrary.object;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A poll or a survey of a domain, as listed by PollsSurveys/Get. Flags come as 0/1; active_to is
 * the closing time in seconds.
 */
public class Survey implements Serializable {

    private static final long serialVersionUID = 3260447981235563318L;

    private final int id;
    private final String title;
    private final String description;
    private final String imageUrl;
    private final boolean poll;
    private final boolean answered;
    private final boolean closed;
    private final boolean started;
    private final int activeFrom;
    private final int activeTo;

    /**
     * json must not be null, because every field is read from it directly.
     */
    public Survey(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        description = json.optString("description");
        imageUrl = json.optString("image_url");
        // Only exactly 1 counts as true; 0, any other number or a missing key (optInt gives 0) all
        // give false. The three flags below follow the same rule.
        poll = json.optInt("is_poll") == 1;
        answered = json.optInt("is_answered") == 1;
        closed = json.optInt("is_closed") == 1;
        started = json.optInt("is_started") == 1;
        // Kept as int seconds with no conversion; a missing key gives 0.
        activeFrom = json.optInt("active_from");
        activeTo = json.optInt("active_to");
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isPoll() {
        return poll;
    }

    public boolean isAnswered() {
        return answered;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isStarted() {
        return started;
    }

    public int getActiveFrom() {
        return activeFrom;
    }

    public int getActiveTo() {
        return activeTo;
    }
}

package mobi.ixtevan.raylibrary.object;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An event of the domain, attached to a feed post ("event"). Filled from JSON by FeedParser or by
 * Gson (snake_case keys); times are in seconds.
 */
public class Event implements Serializable {

    private static final long serialVersionUID = -1146466370926563124L;

    private int id;
    private String title;
    private String description;
    private String imageUrl;
    private String location;
    private long startDate;
    private long endDate;

    public Event(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        description = json.optString("description");
        imageUrl = json.optString("image_url");
        location = json.optString("location");
        startDate = json.optLong("start_date");
        endDate = json.optLong("end_date");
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

    public String getLocation() {
        return location;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }
}

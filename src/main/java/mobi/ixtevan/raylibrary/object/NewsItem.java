package mobi.ixtevan.raylibrary.object;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A news item of the domain, attached to a feed post ("news"). Filled from JSON by FeedParser or
 * by Gson (snake_case keys); posted_at is in seconds.
 */
public class NewsItem implements Serializable {

    private static final long serialVersionUID = 6702415466372385113L;

    private int id;
    private String title;
    private String description;
    private String imageUrl;
    private String author;
    private long postedAt;

    public NewsItem(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        description = json.optString("description");
        imageUrl = json.optString("image_url");
        author = json.optString("author");
        postedAt = json.optLong("posted_at");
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

    public String getAuthor() {
        return author;
    }

    public long getPostedAt() {
        return postedAt;
    }
}

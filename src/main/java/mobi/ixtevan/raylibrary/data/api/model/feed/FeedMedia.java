package mobi.ixtevan.raylibrary.data.api.model.feed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A picture (or other file) attached to a post: {"id", "url", "type"}. Filled by FeedParser or by
 * Gson.
 */
public class FeedMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String url;
    private String type;

    public FeedMedia() {
    }

    public FeedMedia(JSONObject json) {
        id = json.optInt("id");
        url = json.optString("url");
        type = json.optString("type");
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}

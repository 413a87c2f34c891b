package mobi.ixtevan.raylibrary.data.api.model.feed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The author (or deleter) of a post as the feed sends it: {"id", "full_name", "image"}. Filled by
 * FeedParser or by Gson.
 */
public class FeedUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String fullName;
    private String image;

    public FeedUser() {
    }

    public FeedUser(JSONObject json) {
        id = json.optInt("id");
        fullName = json.optString("full_name");
        image = json.optString("image");
    }

    public int getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getImage() {
        return image;
    }
}

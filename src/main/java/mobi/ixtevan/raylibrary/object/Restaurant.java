/*
 * Holds a restaurant's id, name, description and image URL, read once from an org.json object into
 * final fields with no setters, so nothing changes after construction.
 */
package mobi.ixtevan.raylibrary.object;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A restaurant that delivers in the domain.
 */
public class Restaurant implements Serializable {

    private static final long serialVersionUID = 8809113587034470934L;

    private final int id;
    private final String name;
    private final String description;
    private final String imageUrl;

    /**
     * org.json's opt getters give 0 or "" for a missing key instead of throwing, but a null json
     * fails with a NullPointerException on the first read.
     */
    public Restaurant(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
        description = json.optString("description");
        imageUrl = json.optString("image_url");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

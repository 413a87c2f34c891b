/*
 * Holds a deal read from an org.json object and immutable afterwards. Missing keys give 0 for the
 * id and "" for the texts, so no field is null.
 */
package mobi.ixtevan.raylibrary.object;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A deal offered in a domain: a deals category item or a banner item.
 */
public class Deal implements Serializable {

    /**
     * A fixed serialVersionUID keeps passed or stored deals readable across builds while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -2313853925125462297L;

    private final int id;
    private final String title;
    private final String description;
    private final String imageUrl;

    public Deal(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        description = json.optString("description");
        imageUrl = json.optString("image_url");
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
}

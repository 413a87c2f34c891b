/*
 * Holds a home-screen highlight card parsed once from JSON and then read through getters. It is
 * Serializable so it can travel inside a HomeCategory in a Bundle. That works only if every
 * Attachment in the list is Serializable as well.
 */
package mobi.ixtevan.raylibrary.object;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.features.cards.objects.Attachment;

/**
 * A highlight card of the home screen: title, description, image and attached files. A card with a
 * feature id opens that feature; one without (0) opens the highlights pager.
 */
public class Card implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored or passed cards readable while fields stay compatible;
     * an incompatible field change needs a new value.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String description;
    private String imageUrl;
    private int featureId;
    /**
     * Initialised here, so a card built by either constructor has an empty list rather than null
     * when no attachments arrive.
     */
    private ArrayList<Attachment> attachments = new ArrayList<>();

    public Card() {
    }

    /**
     * Reads {"id", "title", "description", "image_url", "feature_id", "attachments": [...]}.
     */
    public Card(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        description = json.optString("description");
        imageUrl = json.optString("image_url");
        // An explicit default of 0 marks a card with no feature, which opens the highlights pager.
        featureId = json.optInt("feature_id", 0);
        JSONArray files = json.optJSONArray("attachments");
        // A missing or non-array "attachments" value skips the loop and leaves the list empty.
        if (files != null) {
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the list may be shorter than
                // the JSON array.
                if (file != null) {
                    attachments.add(new Attachment(file.optInt("id"), file.optString("name"),
                            file.optString("file_type"), file.optString("url")));
                }
            }
        }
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

    public int getFeatureId() {
        return featureId;
    }

    /**
     * This returns the card's own list, so any change a caller makes to it changes the card.
     */
    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }
}

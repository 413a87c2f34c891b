/*
 * Builds a subscription bundle from its JSON: text fields are read with optString, and the
 * "models" array becomes SubscriptionModel objects in array order. getLowestModelPrice then scans
 * those models for the cheapest price.
 */
package mobi.ixtevan.raylibrary.data.api.model.subscription;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.base.RayBaseObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A bundle a user can subscribe to: id, title, description, image ("image_uri") and its models.
 */
public class SubscriptionBundle extends RayBaseObject {

    private final String id;
    private final String title;
    private final String description;
    private final String imageUri;
    private final ArrayList<SubscriptionModel> models = new ArrayList<>();

    public SubscriptionBundle(JSONObject objBundle) {
        id = objBundle.optString("id");
        title = objBundle.optString("title");
        description = objBundle.optString("description");
        imageUri = objBundle.optString("image_uri");

        // A missing or non-array "models" key leaves the list empty; entries that are not objects
        // are skipped, so positions in models may differ from the JSON array.
        JSONArray arrModels = objBundle.optJSONArray("models");
        if (arrModels != null) {
            for (int i = 0; i < arrModels.length(); i++) {
                JSONObject objModel = arrModels.optJSONObject(i);
                if (objModel != null) models.add(new SubscriptionModel(objModel));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUri() {
        return imageUri;
    }

    public ArrayList<SubscriptionModel> getModels() {
        return models;
    }

    /**
     * The cheapest of the models' prices (the "from" price of the bundle); null without models.
     */
    public SubscriptionPrice getLowestModelPrice() {
        SubscriptionPrice lowest = null;
        for (SubscriptionModel model : models) {
            SubscriptionPrice price = model.getPrice();
            // Strict less-than keeps the first of equal prices; e.g. prices 5, 3, 3 give the first
            // 3. Currency is ignored in the comparison, and since SubscriptionModel always builds
            // a price, the null check never skips a model.
            if (price != null && (lowest == null || price.getValue() < lowest.getValue())) {
                lowest = price;
            }
        }
        return lowest;
    }
}

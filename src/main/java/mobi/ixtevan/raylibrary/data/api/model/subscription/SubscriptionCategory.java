/*
 * Builds a category from its JSON, turning each object in "bundles" into a SubscriptionBundle in
 * array order and skipping non-object entries.
 */
package mobi.ixtevan.raylibrary.data.api.model.subscription;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.base.RayBaseObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A category of bundles: {"id", "name", "bundles": [...]}. The name stays null when absent.
 */
public class SubscriptionCategory extends RayBaseObject {

    private final String id;
    private final String name;
    private final ArrayList<SubscriptionBundle> bundles = new ArrayList<>();

    public SubscriptionCategory(JSONObject objCategory) {
        id = objCategory.optString("id");
        // isNull is true both when the key is missing and when its value is JSON null, so either
        // gives a null name, not an empty string.
        name = objCategory.isNull("name") ? null : objCategory.optString("name");

        // A missing "bundles" array leaves the list empty rather than null.
        JSONArray arrBundles = objCategory.optJSONArray("bundles");
        if (arrBundles != null) {
            for (int i = 0; i < arrBundles.length(); i++) {
                JSONObject objBundle = arrBundles.optJSONObject(i);
                if (objBundle != null) bundles.add(new SubscriptionBundle(objBundle));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SubscriptionBundle> getBundles() {
        return bundles;
    }
}

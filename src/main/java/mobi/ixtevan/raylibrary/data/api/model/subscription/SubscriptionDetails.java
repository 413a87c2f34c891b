package mobi.ixtevan.raylibrary.data.api.model.subscription;

import mobi.ixtevan.raylibrary.base.RayBaseObject;

import org.json.JSONObject;

/**
 * A subscription the user submitted, as a bot message carries it (model type 29): its id, the
 * bundle's title ("bundle_title"), the chosen model ("model", may be absent) and its status text.
 */
public class SubscriptionDetails extends RayBaseObject {

    private final String id;
    private final String bundleTitle;
    private final SubscriptionModel model;
    private final String status;

    public SubscriptionDetails(JSONObject objDetails) {
        id = objDetails.optString("id");
        bundleTitle = objDetails.optString("bundle_title");
        JSONObject objModel = objDetails.optJSONObject("model");
        model = objModel != null ? new SubscriptionModel(objModel) : null;
        status = objDetails.optString("status");
    }

    public String getId() {
        return id;
    }

    public String getBundleTitle() {
        return bundleTitle;
    }

    public SubscriptionModel getModel() {
        return model;
    }

    public String getStatus() {
        return status;
    }
}

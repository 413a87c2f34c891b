/*
 * Holds one subscription benefit's title, read once from its JSON object; a missing title reads as
 * an empty string.
 */
package mobi.ixtevan.raylibrary.data.api.model.subscription;

import mobi.ixtevan.raylibrary.base.RayBaseObject;

import org.json.JSONObject;

/**
 * One benefit a subscription model gives: {"title": "..."}.
 */
public class SubscriptionBenefit extends RayBaseObject {

    private final String title;

    public SubscriptionBenefit(JSONObject objBenefit) {
        this.title = objBenefit.optString("title");
    }

    public String getTitle() {
        return title;
    }
}

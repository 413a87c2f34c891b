package mobi.ixtevan.raylibrary.data.api.model.subscription;

import mobi.ixtevan.raylibrary.base.RayBaseObject;

import org.json.JSONObject;

/**
 * An amount in a currency: {"currency": "usd", "value": 5.0}. A missing currency is "" (never
 * null) and a missing value 0, which the screens show as free.
 */
public class SubscriptionPrice extends RayBaseObject {

    private final String currency;
    private final double value;

    public SubscriptionPrice(JSONObject objPrice) {
        this.currency = objPrice.optString("currency", "");
        this.value = objPrice.optDouble("value", 0d);
    }

    public String getCurrency() {
        return currency;
    }

    public double getValue() {
        return value;
    }
}

package mobi.ixtevan.raylibrary.data.api.model.subscription;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.base.RayBaseObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One way to subscribe to a bundle: who it is for ("model_type": 1 individual, 2 shared, 3 slot
 * based, billed per user), how use is counted ("tracking_type": 1 time, 2 count), its price (and,
 * for slot based models, "price_per_unit"), its billing period ("price_period", see
 * SubscriptionRecurrence), whether the first period is prorated ("is_prorated"), an optional
 * upselling tag and its benefits. Unknown type numbers give INDIVIDUAL and TIME, so neither is ever
 * null; a missing price is a free one.
 */
public class SubscriptionModel extends RayBaseObject {

    private final String id;
    private final String title;
    private final ModelType modelType;
    private final ModelTrackingType trackingType;
    private final String upsellingTag;
    private final ArrayList<SubscriptionBenefit> benefits = new ArrayList<>();
    private final SubscriptionPrice price;
    private final SubscriptionPrice pricePerUnit;
    private final SubscriptionRecurrence recurrence;
    private final boolean isProrated;

    public SubscriptionModel(JSONObject objModel) {
        id = objModel.optString("id");
        title = objModel.isNull("title") ? null : objModel.optString("title");
        modelType = ModelType.fromInt(objModel.optInt("model_type"));
        trackingType = ModelTrackingType.fromInt(objModel.optInt("tracking_type"));
        upsellingTag = objModel.optString("upselling_tag");

        JSONArray arrBenefits = objModel.optJSONArray("benefits");
        if (arrBenefits != null) {
            for (int i = 0; i < arrBenefits.length(); i++) {
                JSONObject objBenefit = arrBenefits.optJSONObject(i);
                if (objBenefit != null) benefits.add(new SubscriptionBenefit(objBenefit));
            }
        }

        JSONObject objPrice = objModel.optJSONObject("price");
        price = new SubscriptionPrice(objPrice != null ? objPrice : new JSONObject());
        JSONObject objPricePerUnit = objModel.optJSONObject("price_per_unit");
        pricePerUnit = objPricePerUnit != null ? new SubscriptionPrice(objPricePerUnit) : null;
        JSONObject objPricePeriod = objModel.optJSONObject("price_period");
        recurrence = objPricePeriod != null ? new SubscriptionRecurrence(objPricePeriod) : null;
        isProrated = objModel.optBoolean("is_prorated", false);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ModelType getModelType() {
        return modelType;
    }

    public ModelTrackingType getTrackingType() {
        return trackingType;
    }

    public String getUpsellingTag() {
        return upsellingTag;
    }

    public ArrayList<SubscriptionBenefit> getBenefits() {
        return benefits;
    }

    public SubscriptionPrice getPrice() {
        return price;
    }

    /**
     * The price of one user's slot; null when the model has none.
     */
    public SubscriptionPrice getPricePerUnit() {
        return pricePerUnit;
    }

    /**
     * Null for a model billed once.
     */
    public SubscriptionRecurrence getRecurrence() {
        return recurrence;
    }

    public boolean isProrated() {
        return isProrated;
    }

    public enum ModelType {

        INDIVIDUAL(1),
        SHARED(2),
        SLOT_BASED(3);

        private final int value;

        ModelType(int value) {
            this.value = value;
        }

        public static ModelType fromInt(int value) {
            for (ModelType type : values()) {
                if (type.value == value) return type;
            }
            return INDIVIDUAL;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ModelTrackingType {

        TIME(1),
        COUNT(2);

        private final int value;

        ModelTrackingType(int value) {
            this.value = value;
        }

        public static ModelTrackingType fromInt(int value) {
            for (ModelTrackingType type : values()) {
                if (type.value == value) return type;
            }
            return TIME;
        }

        public int getValue() {
            return value;
        }
    }
}

/*
 * Holds one form definition read from a JSON object. The constructor copies each value by key
 * through opt-style accessors, and the class has getters and no setters, so the values stay as
 * they were parsed. SubmittedForm builds one of these from its nested "form" object.
 */
package mobi.ixtevan.raylibrary.features.forms;

import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.base.RayBaseObject;

public class Form extends RayBaseObject {

    private String id;
    private String featureID;
    private String featureName;
    private String imageUrl;
    private int sortItem;
    private int categoryId;
    private int domainId;
    private String  name;
    private String description;
    private int availableTo;
    /**
     * Kept as the integer received rather than converted to a boolean.
     */
    private int  isDeleted;
    private int publicationState;
    /**
     * Read from the "last_update" key as an int.
     */
    private int lastUpdated;


    public int getDomainId() {
        return domainId;
    }

    public int getSortItem() {
        return sortItem;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getLastUpdated() {
        return lastUpdated;
    }

    public String getId() {
        return id;
    }

    public String getFeatureID() {
        return featureID;
    }

    public String getFeatureName() {
        return featureName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPublicationState() {
        return publicationState;
    }

    public int getAvailableTo() {
        return availableTo;
    }

    public int getCategoryId() {
        return categoryId;
    }

    private static long serialVersionUID = -4879683273704139662L;

    /**
     * Some JSON keys differ from the field names: sortItem comes from "item_sort", and lastUpdated
     * comes from "last_update".
     */
    public Form(JSONObject jsonObject) {

        id = jsonObject.optString("id");
        featureID = jsonObject.optString("feature_id");
        featureName = jsonObject.optString("feature_name");
        imageUrl = jsonObject.optString("image_url");
        sortItem = jsonObject.optInt("item_sort");
        categoryId = jsonObject.optInt("category_id");
        domainId = jsonObject.optInt("domain_id");
        isDeleted = jsonObject.optInt("is_deleted");
        lastUpdated = jsonObject.optInt("last_update");
        publicationState = jsonObject.optInt("publication_state");
        availableTo = jsonObject.optInt("available_to");
        name = jsonObject.optString("name");
        description = jsonObject.optString("description");
    }
}

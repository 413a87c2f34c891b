package mobi.ixtevan.raylibrary.object;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.constant.FeaturesConstants;

/**
 * A community the user belongs to, with the features it offers (by feature id) and the sections
 * of its home screen. Domains are kept by DomainManager.
 */
public class Domain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String imgSmURL;
    private HashMap<String, Feature> features = new HashMap<>();
    private ArrayList<HomeCategory> homeCategories = new ArrayList<>();
    private HashMap<String, Survey> surveysMap = new HashMap<>();

    public Domain() {
    }

    /**
     * Reads {"id", "name", "img_sm_url"}; features and home sections come with the domain's own
     * sync.
     */
    public Domain(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        imgSmURL = json.optString("img_sm_url");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgSmURL() {
        return imgSmURL;
    }

    /**
     * Features by feature id; never null.
     */
    public HashMap<String, Feature> getFeatures() {
        if (features == null) features = new HashMap<>();
        return features;
    }

    /**
     * The polls and surveys opened from this domain, by survey id as text; never null.
     */
    public HashMap<String, Survey> getSurveysMap() {
        if (surveysMap == null) surveysMap = new HashMap<>();
        return surveysMap;
    }

    /**
     * Keeps the survey in the active domain's map under its id.
     */
    public static void addOrUpdateSurvey(Survey survey) {
        Domain active = DomainManager.getActiveDomain();
        if (active != null) active.getSurveysMap().put(String.valueOf(survey.getId()), survey);
    }

    public void setFeatures(HashMap<String, Feature> features) {
        this.features = features != null ? features : new HashMap<>();
    }

    /**
     * Replaces the features with these, keyed by their ids.
     */
    public void setFeatures(ArrayList<Feature> featureList) {
        HashMap<String, Feature> map = new HashMap<>();
        if (featureList != null) {
            for (Feature feature : featureList) {
                map.put(feature.getId(), feature);
            }
        }
        this.features = map;
    }

    /**
     * Never null.
     */
    public ArrayList<HomeCategory> getHomeCategories() {
        if (homeCategories == null) homeCategories = new ArrayList<>();
        return homeCategories;
    }

    public void setHomeCategories(ArrayList<HomeCategory> homeCategories) {
        this.homeCategories = homeCategories != null ? homeCategories : new ArrayList<>();
    }

    /**
     * The feature with this id, or null.
     */
    public Feature getFeatureByID(String featureId) {
        return featureId == null ? null : getFeatures().get(featureId);
    }

    /**
     * The feature with this key (e.g. "news"), or null.
     */
    public Feature getFeatureByName(String featureName) {
        if (TextUtils.isEmpty(featureName)) return null;
        for (Feature feature : getFeatures().values()) {
            if (featureName.equals(feature.getName())) return feature;
        }
        return null;
    }

    /**
     * The domain's entity (directory) features, i.e. those of the "entity" family, by id.
     */
    public ArrayList<Feature> getEntityFeatures() {
        ArrayList<Feature> list = new ArrayList<>();
        for (Feature feature : getFeatures().values()) {
            if (FeaturesConstants.ENTITY.equals(feature.getFamily())) list.add(feature);
        }
        Collections.sort(list, (a, b) -> compareIds(a.getId(), b.getId()));
        return list;
    }

    private static int compareIds(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }
}

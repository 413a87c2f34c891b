package mobi.ixtevan.raylibrary.data.api.model.all_requests;

import mobi.ixtevan.raylibrary.base.RayBaseObject;

import org.json.JSONObject;

/**
 * The form a submission was made with: its feature's id and name ("feature_id", "feature_name").
 * Missing keys give "".
 */
public class SubmissionForm extends RayBaseObject {

    private final String featureId;
    private final String featureName;

    public SubmissionForm(JSONObject o) {
        featureId = o.optString("feature_id");
        featureName = o.optString("feature_name");
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getFeatureName() {
        return featureName;
    }
}

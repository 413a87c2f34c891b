package mobi.ixtevan.raylibrary.data.api.model.all_requests;

import mobi.ixtevan.raylibrary.base.RayBaseObject;

import org.json.JSONObject;

/**
 * A user named on a submission (who sent it, or on whose behalf), with the "profile" object;
 * the profile stays null when the key is absent or not an object.
 */
public class SubmissionUser extends RayBaseObject {

    private final SubmissionProfile profile;

    public SubmissionUser(JSONObject o) {
        JSONObject objProfile = o.optJSONObject("profile");
        profile = objProfile != null ? new SubmissionProfile(objProfile) : null;
    }

    public SubmissionProfile getProfile() {
        return profile;
    }
}

package mobi.ixtevan.raylibrary.data.api.model.all_requests;

import mobi.ixtevan.raylibrary.base.RayBaseObject;

import org.json.JSONObject;

/**
 * The profile of a submission's user: the full name ("fullname", "" when missing).
 */
public class SubmissionProfile extends RayBaseObject {

    private final String fullname;

    public SubmissionProfile(JSONObject o) {
        fullname = o.optString("fullname");
    }

    public String getFullname() {
        return fullname;
    }
}

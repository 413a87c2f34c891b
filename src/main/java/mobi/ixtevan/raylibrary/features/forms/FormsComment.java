package mobi.ixtevan.raylibrary.features.forms;

import mobi.ixtevan.raylibrary.base.RayBaseObject;

import org.json.JSONObject;

/**
 * A comment on a submitted form: its text ("comment"), its writer ("name_user") and its time in
 * seconds ("time"). Missing keys give 0 or "".
 */
public class FormsComment extends RayBaseObject {

    private static final long serialVersionUID = 4412771906129045238L;

    private final int id;
    private final String comment;
    private final String userName;
    private final long time;

    public FormsComment(JSONObject jsonObject) {
        id = jsonObject.optInt("id");
        comment = jsonObject.optString("comment");
        userName = jsonObject.optString("name_user");
        time = jsonObject.optLong("time");
    }

    public int getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getUserName() {
        return userName;
    }

    public long getTime() {
        return time;
    }
}

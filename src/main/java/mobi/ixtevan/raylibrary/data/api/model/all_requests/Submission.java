/*
 * A read-only model of one submission, built from a JSON object. The constructor reads every field
 * with opt* calls, so a missing key gives 0 or "" rather than an exception. The nested form, user
 * and behalf-of-user objects are built only when the key holds a JSON object. The integer "case"
 * is mapped to a State through State.fromInt.
 */
package mobi.ixtevan.raylibrary.data.api.model.all_requests;

import mobi.ixtevan.raylibrary.base.RayBaseObject;

import org.json.JSONObject;

public class Submission extends RayBaseObject {

    private long archiveDate;
    private long submissionDate;
    private String id;
    private SubmissionForm form;
    private int commentsCount;
    private String status;
    private String taskTitle;
    private SubmissionUser user;
    private SubmissionUser behalfOfUser;
    private State state;

    public Submission(JSONObject o) {
        super();

        archiveDate = o.optLong("archive_date");
        // The submission date is read from the "task_time" key.
        submissionDate = o.optLong("task_time");
        id = o.optString("id");
        // The field stays null when the key is absent or when its value is not a JSON object.
        if (o.has("form"))
            form = (o.optJSONObject("form") != null) ? new SubmissionForm(o.optJSONObject("form")) : null;
        if (o.has("user"))
            user = (o.optJSONObject("user") != null) ? new SubmissionUser(o.optJSONObject("user")) : null;
        if (o.has("behalf_of_user"))
            behalfOfUser = (o.optJSONObject("behalf_of_user") != null) ? new SubmissionUser(o.optJSONObject("behalf_of_user")) : null;
        // commentsCount holds the "new_comments" value, not a total.
        commentsCount = o.optInt("new_comments");
        status = o.optString("status");
        taskTitle = o.optString("task_title");
        // A missing "case" gives optInt's 0, which maps to NEW.
        state = State.fromInt(o.optInt("case"));
    }

    public long getArchiveDate() {
        return archiveDate;
    }

    public long getSubmissionDate() {
        return submissionDate;
    }

    public String getId() {
        return id;
    }

    public SubmissionForm getForm() {
        return form;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public SubmissionUser getUser() {
        return user;
    }

    public SubmissionUser getBehalfOfUser() {
        return behalfOfUser;
    }

    public State getState() {
        return state;
    }
    /**
     * Wire values are 0, 1, 2, 3 and 5; no constant carries 4.
     */
    public enum State {

        NEW(0),
        CONFIRMED(1),
        ARCHIVED(2),
        CANCELED(3),
        REOPENED(5);

        private final int value;

        State(int value) {
            this.value = value;
        }

        /**
         * A linear scan over the constants. An unmatched value such as 4 or -1 falls back to NEW,
         * so the result is never null.
         */
        public static State fromInt(int value) {
            for (State state : State.values()) {
                if (state.getValue() == value) {
                    return state;
                }
            }
            return NEW;
        }

        public int getValue() {
            return value;
        }
    }
}

/*
 * Represents one submitted form as parsed from a JSON object: its task text, status, user details,
 * dates, rating, permission flags, comment lists and nested form definition. Everything is read in
 * the constructor, so a SubmittedForm is complete once built. Scalar fields come from opt-style
 * accessors. The two comment lists are filled element by element, tolerating a bad element, while
 * the nested form is read with a plain accessor whose failure leaves the constructor. Only the
 * comment lists have setters; the other fields keep their parsed values.
 */
package mobi.ixtevan.raylibrary.features.forms;

import java.util.ArrayList;

import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.base.RayBaseObject;
import mobi.ixtevan.raylibrary.object.FieldView;

import org.json.JSONException;

public class SubmittedForm extends RayBaseObject {

    private static final long serialVersionUID = -2044421355614083588L;
    private int id;
    private String time;
    private String title;
    private int domainId;
    private int caseForm;
    private String status;
    private String details;
    private int userId;
    private int configurationId;
    private String cancellationReason;
    private int type;
    private String behalfOfUser;
    /**
     * Both comment lists start empty in the constructor, so a form with no comment keys gives
     * empty lists rather than null.
     */
    private ArrayList<FormsComment> internalComments;
    private ArrayList<FormsComment> globalComments;
    /**
     * Created empty and returned by reference, so anything a caller adds through getFieldsArray
     * stays on this object.
     */
    private ArrayList<FieldView> fieldsArray;
    private String phone;
    private String address;
    /**
     * Null when the JSON has no "form" key.
     */
    private Form form;
    private int confirmDate;
    private int cancelDate;
    private int archiveDate;
    private String rating;
    private boolean canEdit;
    private boolean reOpen;
    private String  userName;
    private String behalfUserName;
    private int receiverAs;
    private String categoryName;

    /**
     * The throws clause covers the nested form read at the end. A JSONException on a single
     * comment element is caught and does not end construction.
     */
    public SubmittedForm(JSONObject jsonObject) throws Exception {
        internalComments = new ArrayList<FormsComment>();
        globalComments = new ArrayList<FormsComment>();
        fieldsArray = new ArrayList<FieldView>();
        id = jsonObject.optInt("id");
        time = jsonObject.optString("task_time");
        title = jsonObject.optString("task_title");
        details = jsonObject.optString("task_details");
        caseForm = jsonObject.optInt("case");
        configurationId = jsonObject.optInt("form_conf_id");
        userId = jsonObject.optInt("user_id");
        domainId = jsonObject.optInt("domain_id");
        status = jsonObject.optString("status");
        cancellationReason = jsonObject.optString("cancellation_reason");
        type = jsonObject.optInt("type");
        behalfOfUser = jsonObject.optString("behalf_of_user");
        phone = jsonObject.optString("user_phone");
        address = jsonObject.optString("user_address");
        confirmDate = jsonObject.optInt("confirm_date");
        cancelDate = jsonObject.optInt("cancel_date");
        archiveDate =jsonObject.optInt("archive_date");
        rating = jsonObject.optString("rating");
        // True only when the value is exactly 1, so a value of 2 gives false. reOpen follows the
        // same rule with "can_reopen".
        canEdit = jsonObject.optInt("can_edit") == 1;
        reOpen = jsonObject.optInt("can_reopen") == 1;
        userName = jsonObject.optString("name_user");
        behalfUserName = jsonObject.optString("behalf_user_name");
        receiverAs =  jsonObject.optInt("receiver_as");
        categoryName = jsonObject.optString("category_name");

        // The array is read only when the key is present.
        if (jsonObject.has("internal_comment")) {

            JSONArray internalToListArray = jsonObject.optJSONArray("internal_comment");
            for (int i = 0; i < internalToListArray.length(); i++) {

                // Catching per element skips only the element that fails. For example, three
                // comments where the second throws JSONException leave two in the list, in their
                // original order.
                try {
                    JSONObject object = internalToListArray.getJSONObject(i);
                    internalComments.add(new FormsComment(object));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        if (jsonObject.has("global_comment")) {

            JSONArray globalToListArray = jsonObject.optJSONArray("global_comment");
            for (int i = 0; i < globalToListArray.length(); i++) {

                try {
                    JSONObject object = globalToListArray.getJSONObject(i);
                    globalComments.add(new FormsComment(object));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Read with getJSONObject rather than an opt accessor, so a value that cannot be read as
        // an object fails the whole constructor.
        if(jsonObject.has("form")) {
            form = new Form(jsonObject.getJSONObject("form"));
        }
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getDomainId() {
        return domainId;
    }

    public int getCaseForm() {
        return caseForm;
    }

    public String getStatus() {
        return status;
    }

    public String getDetails() {
        return details;
    }

    public int getReceiverAs() {
        return receiverAs;
    }

    public String getUserName() {
        return userName;
    }

    public int getConfigurationId() {
        return configurationId;
    }

    /**
     * Static accessor for the class's serialization id.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getBehalfOfUser() {
        return behalfOfUser;
    }

    public String getBehalfUserName() {
        return behalfUserName;
    }

    public String getCancellationReason() {
        return cancellationReason;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<FormsComment> getInternalComments() {
        return internalComments;
    }

    /**
     * Replaces the list reference itself, and later reads return whatever list was passed here.
     */
    public void setInternalComments(ArrayList<FormsComment> internalComments) {
        this.internalComments = internalComments;
    }

    /**
     * Returns the held list, not a copy, so changes made through it are visible on this object.
     */
    public ArrayList<FormsComment> getGlobalComments() {
        return globalComments;
    }

    public void setGlobalComments(ArrayList<FormsComment> globalComments) {
        this.globalComments = globalComments;
    }

    public ArrayList<FieldView> getFieldsArray() {
        return fieldsArray;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public Form getForm() {
        return form;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    /**
     * Mirrors the "can_reopen" value, which is true only when it was 1.
     */
    public boolean isReopen() {
        return reOpen;
    }

    public String getRating() {
        return rating;
    }

    /**
     * The dates are kept as the integers received from "archive_date", "confirm_date" and
     * "cancel_date".
     */
    public int getArchiveDate() {
        return archiveDate;
    }

    public int getConfirmDate() {
        return confirmDate;
    }

    public int getCancelDate() {
        return cancelDate;
    }

}

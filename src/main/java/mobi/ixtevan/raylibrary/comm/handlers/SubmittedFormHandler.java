/*
 * Parses one submitted form: it builds the SubmittedForm from the "form" object, then appends each
 * field entry as a FieldView to that form's own field list, in server order.
 */
package mobi.ixtevan.raylibrary.comm.handlers;

import mobi.ixtevan.http.handler.BaseHandler;
import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.features.forms.SubmittedForm;
import mobi.ixtevan.raylibrary.object.FieldView;

/**
 * One submitted form with its filled-in fields (Petition.getSubmittedForm):
 * {"response": {"form": {SubmittedForm keys..., "fields": [{"title", "value"}...]}}}.
 */
public class SubmittedFormHandler extends BaseHandler {

    private SubmittedForm form;

    @Override
    protected void onParse(JSONObject json) throws Exception {
        // Both "response" and "form" are read with getJSONObject; only the fields array is
        // optional.
        JSONObject objForm = json.getJSONObject("response").getJSONObject("form");
        form = new SubmittedForm(objForm);
        JSONArray arrFields = objForm.optJSONArray("fields");
        if (arrFields != null) {
            for (int i = 0; i < arrFields.length(); i++) {
                JSONObject objField = arrFields.getJSONObject(i);
                // Appends to the list that getFieldsArray returns, so the fields are stored on the
                // form itself rather than on the handler.
                form.getFieldsArray().add(new FieldView(objField.optString("title"), objField.optString("value")));
            }
        }
    }

    public SubmittedForm getForm() {
        return form;
    }
}

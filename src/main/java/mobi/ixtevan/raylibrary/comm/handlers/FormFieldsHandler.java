package mobi.ixtevan.raylibrary.comm.handlers;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.http.handler.BaseHandler;
import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.features.authentication.model.DynamicFieldFromApi;
import mobi.ixtevan.raylibrary.features.profile.model.ProfileDynamicField;
import mobi.ixtevan.raylibrary.object.DynamicFields.DynamicField;

/**
 * The dynamic fields of a form to fill (Petition.getFormFields):
 * {"response": {"fields": [{"id", "name", "type", "is_required", "value", "options": [...]}...]}},
 * in the order they are shown. The type is "text", "number", "date" or "dropdown" (see
 * DynamicFieldType); options are a dropdown's choices.
 */
public class FormFieldsHandler extends BaseHandler {

    private final ArrayList<DynamicField> fields = new ArrayList<>();

    @Override
    protected void onParse(JSONObject json) throws Exception {
        JSONArray arrFields = json.getJSONObject("response").optJSONArray("fields");
        if (arrFields == null) return;
        for (int i = 0; i < arrFields.length(); i++) {
            JSONObject objField = arrFields.getJSONObject(i);
            List<String> options = new ArrayList<>();
            JSONArray arrOptions = objField.optJSONArray("options");
            if (arrOptions != null) {
                for (int j = 0; j < arrOptions.length(); j++) {
                    options.add(arrOptions.optString(j));
                }
            }
            fields.add(new ProfileDynamicField(new DynamicFieldFromApi(
                    objField.optString("id"),
                    objField.optString("name"),
                    objField.optString("type"),
                    objField.optBoolean("is_required"),
                    objField.isNull("value") ? null : objField.optString("value"),
                    options)));
        }
    }

    public ArrayList<DynamicField> getFields() {
        return fields;
    }
}

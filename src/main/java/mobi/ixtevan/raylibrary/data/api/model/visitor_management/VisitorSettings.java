package mobi.ixtevan.raylibrary.data.api.model.visitor_management;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Field states of the visitor form, read from the "visitor_fields" object of the settings, e.g.
 * {"first_name":"required","last_name":"required","email":"visible","id_num":"hidden",
 * "nationality":"visible"}.
 */
public class VisitorSettings {

    /**
     * The visitor form fields, each with its key in the settings JSON (the same keys the visit
     * request sends for a new visitor).
     */
    public enum FieldString {
        FIRSTNAME_FIELD("first_name"),
        LASTNAME_FIELD("last_name"),
        EMAIL_FIELD("email"),
        ID_NUMBER_FIELD("id_num"),
        NATIONALITY_FIELD("nationality");

        private final String key;

        FieldString(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private final Map<FieldString, FieldState> fieldStateMap = new LinkedHashMap<>();

    /**
     * Every field gets an entry, in form order. A field missing from the JSON, or with an unknown
     * state, maps to null.
     */
    public VisitorSettings(JSONObject fields) {
        for (FieldString field : FieldString.values()) {
            String value = fields != null && fields.has(field.getKey()) ? fields.optString(field.getKey()) : null;
            fieldStateMap.put(field, FieldState.fromValue(value));
        }
    }

    public Map<FieldString, FieldState> getFieldStateMap() {
        return fieldStateMap;
    }
}

package mobi.ixtevan.raylibrary.data.api.model.visitor_management;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Field states of the vehicle form, read from the "vehicle_fields" object of the settings, e.g.
 * {"plate_num":"required","make":"visible","model":"visible","color":"visible","year":"hidden"}.
 */
public class VehicleSettings {

    /**
     * The vehicle form fields, each with its key in the settings JSON (the same keys the visit
     * request sends for a new vehicle). NONE has no key and no form field.
     */
    public enum FieldString {
        NONE(""),
        PLATE_NUMBER_FIELD("plate_num"),
        MAKE_FIELD("make"),
        MODEL_FIELD("model"),
        COLOR_FIELD("color"),
        YEAR_FIELD("year");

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
     * Every field except NONE gets an entry, in form order. A field missing from the JSON, or with
     * an unknown state, maps to null.
     */
    public VehicleSettings(JSONObject fields) {
        for (FieldString field : FieldString.values()) {
            if (field == FieldString.NONE) {
                continue;
            }
            String value = fields != null && fields.has(field.getKey()) ? fields.optString(field.getKey()) : null;
            fieldStateMap.put(field, FieldState.fromValue(value));
        }
    }

    public Map<FieldString, FieldState> getFieldStateMap() {
        return fieldStateMap;
    }
}

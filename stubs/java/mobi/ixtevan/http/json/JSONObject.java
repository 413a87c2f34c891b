// Stand-in for the maker's framework (mobi.ixtevan.http.json): org.json's JSONObject whose nested objects and arrays are of these types.
package mobi.ixtevan.http.json;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String json) throws JSONException {
        super(json);
        convertValues();
    }

    /** A copy of an org.json object (nested values become these types too). */
    public JSONObject(org.json.JSONObject source) {
        super();
        List<String> names = new ArrayList<>();
        for (Iterator<String> it = source.keys(); it.hasNext(); ) names.add(it.next());
        for (String name : names) {
            try {
                super.put(name, toOwn(source.opt(name)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void convertValues() throws JSONException {
        List<String> names = new ArrayList<>();
        for (Iterator<String> it = keys(); it.hasNext(); ) names.add(it.next());
        for (String name : names) {
            Object value = super.opt(name);
            Object wrapped = toOwn(value);
            if (wrapped != value) super.put(name, wrapped);
        }
    }

    /** Turns plain org.json objects and arrays into these types; other values are returned as they are. */
    static Object toOwn(Object value) {
        if (value instanceof org.json.JSONObject && !(value instanceof JSONObject)) {
            return new JSONObject((org.json.JSONObject) value);
        }
        if (value instanceof org.json.JSONArray && !(value instanceof JSONArray)) {
            return new JSONArray((org.json.JSONArray) value);
        }
        return value;
    }

    @Override
    public JSONObject put(String name, Object value) throws JSONException {
        super.put(name, toOwn(value));
        return this;
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        return (JSONObject) toOwn(super.getJSONObject(name));
    }

    @Override
    public JSONObject optJSONObject(String name) {
        return (JSONObject) toOwn(super.optJSONObject(name));
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        return (JSONArray) toOwn(super.getJSONArray(name));
    }

    @Override
    public JSONArray optJSONArray(String name) {
        return (JSONArray) toOwn(super.optJSONArray(name));
    }
}

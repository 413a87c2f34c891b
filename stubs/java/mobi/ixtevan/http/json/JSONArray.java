// Stand-in for the maker's framework (mobi.ixtevan.http.json): org.json's JSONArray whose nested objects and arrays are of these types.
package mobi.ixtevan.http.json;

import org.json.JSONException;

public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
        super();
    }

    public JSONArray(String json) throws JSONException {
        super(json);
        for (int i = 0; i < length(); i++) {
            Object value = super.opt(i);
            Object wrapped = JSONObject.toOwn(value);
            if (wrapped != value) super.put(i, wrapped);
        }
    }

    /** A copy of an org.json array (nested values become these types too). */
    public JSONArray(org.json.JSONArray source) {
        super();
        for (int i = 0; i < source.length(); i++) super.put(JSONObject.toOwn(source.opt(i)));
    }

    @Override
    public JSONArray put(Object value) {
        super.put(JSONObject.toOwn(value));
        return this;
    }

    @Override
    public JSONArray put(int index, Object value) throws JSONException {
        super.put(index, JSONObject.toOwn(value));
        return this;
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        return (JSONObject) JSONObject.toOwn(super.getJSONObject(index));
    }

    @Override
    public JSONObject optJSONObject(int index) {
        return (JSONObject) JSONObject.toOwn(super.optJSONObject(index));
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        return (JSONArray) JSONObject.toOwn(super.getJSONArray(index));
    }

    @Override
    public JSONArray optJSONArray(int index) {
        return (JSONArray) JSONObject.toOwn(super.optJSONArray(index));
    }
}

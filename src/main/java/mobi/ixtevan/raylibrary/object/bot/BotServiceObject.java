package mobi.ixtevan.raylibrary.object.bot;

import java.io.Serializable;

import mobi.ixtevan.http.json.JSONObject;

/**
 * A service offered by a bot message, in the domain of that message.
 */
public class BotServiceObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ID, text, featureID, domainID;

	/**
	 * serviceJSONObject must not be null, because every field is read from it directly.
	 */
	public BotServiceObject(JSONObject serviceJSONObject, String domainID) {
		ID = serviceJSONObject.optString("id");
		text = serviceJSONObject.optString("text");
		featureID = serviceJSONObject.optString("feature_id");
		this.domainID = domainID;
	}

	@Override
	public String toString() {
		return "BotServiceObject{" +
				"ID='" + ID + '\'' +
				", text='" + text + '\'' +
				", featureID='" + featureID + '\'' +
				", domainID='" + domainID + '\'' +
				'}';
	}
}

package mobi.ixtevan.raylibrary.object.bot;

import java.io.Serializable;

import mobi.ixtevan.http.json.JSONObject;

/**
 * A file attached to a bot message.
 */
public class BotMessageAttachment implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ID, name, url, type;

	/**
	 * attachmentJSONObject must not be null, because every field is read from it directly.
	 */
	public BotMessageAttachment(JSONObject attachmentJSONObject) {
		ID = attachmentJSONObject.optString("id");
		name = attachmentJSONObject.optString("name");
		url = attachmentJSONObject.optString("url");
		type = attachmentJSONObject.optString("type");
	}

	@Override
	public String toString() {
		return "BotMessageAttachment{" +
				"ID='" + ID + '\'' +
				", name='" + name + '\'' +
				", url='" + url + '\'' +
				", type='" + type + '\'' +
				'}';
	}
}

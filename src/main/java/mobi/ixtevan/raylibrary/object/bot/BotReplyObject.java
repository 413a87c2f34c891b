/*
 * One selectable answer of a bot question, built from a single entry of the replies "options"
 * array. The constructor copies id, text, url and verb, and stores params as JSON text, using an
 * empty object's text when params are absent. It then maps redirect_to to a BotRedirectEnum. Only
 * the "forms" value also replaces the request URL.
 */
package mobi.ixtevan.raylibrary.object.bot;

import java.io.Serializable;

import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.comm.Petition;

public class BotReplyObject implements Serializable {
	private static final long serialVersionUID = -1823526678313735525L;
	private String ID, text,  requestURL, requestMethod, requestParamsJSON;
	private BotRedirectEnum redirect;

	public BotReplyObject(JSONObject replyJSONObject) {
		ID = replyJSONObject.optString("id");
		text = replyJSONObject.optString("text");
		requestURL = replyJSONObject.optString("url");
		requestMethod = replyJSONObject.optString("verb");
		if (replyJSONObject.optJSONObject("params") != null)
			requestParamsJSON = replyJSONObject.optJSONObject("params").toString();
		else requestParamsJSON = new JSONObject().toString();
		String redirectTo = replyJSONObject.optString("redirect_to");
		// Each listed string maps to its own enum value. Any other value falls to REDIRECT_NONE.
		switch (redirectTo){
			case "events":
				redirect = BotRedirectEnum.REDIRECT_EVENTS;
				break;
			case "chat":
				redirect = BotRedirectEnum.REDIRECT_CHAT;
				break;
			case "dues":
				redirect = BotRedirectEnum.REDIRECT_DUES;
				break;
			case "news":
				redirect = BotRedirectEnum.REDIRECT_NEWS;
				break;
			case "deals":
				redirect = BotRedirectEnum.REDIRECT_DEALS;
				break;
			case "forms":
				// Forms replies always use the submitted-form URL
				redirect = BotRedirectEnum.REDIRECT_FORMS;
				// Overrides the url read above with the submitted-form endpoint, whatever the JSON
				// supplied.
				requestURL = Petition.formsVersion3("Forms/GetSubmittedFormById");
				break;
			case "polls_surveys":
				redirect = BotRedirectEnum.REDIRECT_POLLS_SURVEYS;
				break;
			default:
				redirect = BotRedirectEnum.REDIRECT_NONE;
		}
	}

    /**
     * Where the app should go after this reply is chosen. REDIRECT_NONE covers unknown values.
     */
    public enum BotRedirectEnum {
        REDIRECT_NONE,
        REDIRECT_NEWS,
        REDIRECT_POLLS_SURVEYS,
        REDIRECT_CHAT,
        REDIRECT_FORMS,
        REDIRECT_DUES,
        REDIRECT_EVENTS,
        REDIRECT_DEALS
    }

	public BotRedirectEnum getRedirect() {
		return redirect;
	}

	public String getID() {
		return ID;
	}

	public String getText() {
		return text;
	}

	public String getRequestURL() {
		return requestURL;
	}

	public String getRequestMethod() {
		return requestMethod;
	}

	public String getRequestParams() {
		return requestParamsJSON;
	}
}

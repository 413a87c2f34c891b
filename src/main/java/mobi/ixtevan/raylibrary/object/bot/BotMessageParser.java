/*
 * Turns a message id and the JSON text of a bot message into a BotMessage. parse copies the
 * top-level fields and hands attachments and services to helpers. It then derives the message type
 * and reply data from the optional "replies" object. When a "model" key is present, parseModel
 * builds a visit, subscription or lease chosen by style_type_id. For visits and leases this also
 * writes the object into the app's repositories, so parsing has side effects through App's
 * component graph.
 */
package mobi.ixtevan.raylibrary.object.bot;

import java.util.ArrayList;

import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionDetails;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Lease;

import org.json.JSONException;

public abstract class BotMessageParser {
	// private constructor to prevent instantiation
	private BotMessageParser() {
	}

	/**
	 * Throws JSONException when contents cannot be read as a JSON object. Any field that is
	 * missing takes the opt default of the JSON library.
	 */
	public static BotMessage parse(String messageID, String contents) throws JSONException {
		BotMessage message = new BotMessage();
		message.setMessageID(messageID);
		JSONObject jsonObject = new JSONObject(contents);
		String domainID = jsonObject.optString("domain_id");
		int iconIndex = jsonObject.optInt("style_type_id");
		message.setDomainID(domainID);
		message.setMessageText(jsonObject.optString("text"));
		message.setFeatureID(jsonObject.optString("feature_id"));
		message.setIconIndex(iconIndex);
		message.setAttachments(parseAttachments(jsonObject.optJSONArray("attachments")));
		message.setServices(parseServices(jsonObject.optJSONArray("services"), domainID));
		// Stays BOTMSG_SIMPLE when there is no "replies" object, so isQuestion then returns false.
		BotMessageTypeEnum messageType = BotMessageTypeEnum.BOTMSG_SIMPLE;
		JSONObject repliesJSONObject = jsonObject.optJSONObject("replies");
		if (repliesJSONObject != null) {
			boolean confirmable = repliesJSONObject.optInt("confirmable") == 1;
			message.setConfirmable(confirmable);
			int maxChoices = repliesJSONObject.optInt("max_choices");
			boolean chooseMany = repliesJSONObject.optInt("choose_many") == 1;
			message.setMaxChoices(maxChoices);
			message.setMultipleSelection(chooseMany);
			// Single choice needs choose_many off and max_choices at most 1. For example,
			// max_choices 1 (or a missing 0) gives STAR if a star_rating key exists and SAQ
			// otherwise. max_choices 2, or choose_many 1, gives MAQ.
			if (!chooseMany && maxChoices <= 1) {
				if (repliesJSONObject.opt("star_rating")!=null){
					messageType = BotMessageTypeEnum.BOTMSG_STAR;
				} else {
					messageType = BotMessageTypeEnum.BOTMSG_SAQ;
				}
			}
			else messageType = BotMessageTypeEnum.BOTMSG_MAQ;
			JSONObject replyParamsJSONObject = repliesJSONObject.optJSONObject("reply_params");
			// Substitutes an empty object so reply params are never null once a replies object
			// exists.
			if (replyParamsJSONObject==null) replyParamsJSONObject = new JSONObject();
			message.setReplyParams(replyParamsJSONObject.toString());
			JSONArray repliesJSONArray = repliesJSONObject.optJSONArray("options");
			if (repliesJSONArray != null) {
				ArrayList<BotReplyObject> replies = new ArrayList<>();
				for (int i = 0; i < repliesJSONArray.length(); i++) {
					replies.add(new BotReplyObject(repliesJSONArray.optJSONObject(i)));
				}
				message.setReplies(replies);
			}
			message.setReplyURL(repliesJSONObject.optString("reply_url"));
		}
		message.setMessageType(messageType);

		// The style id (iconIndex) doubles as the model type, so it alone selects which model is
		// built.
		if (jsonObject.has("model"))
			parseModel(message, jsonObject.optJSONObject("model"), iconIndex);

		return message;
	}

	/**
	 * Returns null rather than an empty list when the array is absent, so getAttachments can
	 * return null.
	 */
	private static ArrayList<BotMessageAttachment> parseAttachments(JSONArray attachmentsJSONArray) {
		if (attachmentsJSONArray != null) {
			ArrayList<BotMessageAttachment> attachments = new ArrayList<>();
			for (int i = 0; i < attachmentsJSONArray.length(); i++) {
				attachments.add(new BotMessageAttachment(attachmentsJSONArray.optJSONObject(i)));
			}
			return attachments;
		}
		return null;
	}

	/**
	 * Hands the message's domain id to every service entry.
	 */
	private static ArrayList<BotServiceObject> parseServices(JSONArray servicesJSONArray, String domainID) {
		if (servicesJSONArray != null) {
			ArrayList<BotServiceObject> services = new ArrayList<>();
			for (int i = 0; i < servicesJSONArray.length(); i++) {
				services.add(new BotServiceObject(servicesJSONArray.optJSONObject(i), domainID));
			}
			return services;
		}
		return null;
	}

	/**
	 * Any exception is swallowed. The message then keeps modelId -1 and a null
	 * subscriptionDetails, so BotModelsHandler.isModelMessage reports false. For visits, modelId
	 * is set before the Visit is built, so a later failure leaves the id set anyway.
	 */
	private static void parseModel(BotMessage message, JSONObject modelObject, int modelType) {
		try {
			switch (modelType) {
				case 30: // visit
					message.setModelId(modelObject.optInt("id"));
					Visit visit = new Visit(modelObject);
					App.getAppComponent().visitManagementComponent().create().visitRepo().updateVisit(visit);
					break;
				case 29: // submitted subscription
					message.setSubscriptionDetails(new SubscriptionDetails(modelObject));
					break;
				case 31: // lease
					message.setModelId(modelObject.optInt("id"));
					// The lease is rebuilt from the model's JSON text with the app's Gson. The
					// database update is started by subscribe() with no result or error handler.
					Lease lease = App.getAppComponent().customGson().fromJson(modelObject.toString(), Lease.class);
					if (lease != null) {
						App.getAppComponent().leaseManagementComponent().create().leaseRepo().updateLeaseInDB(lease).subscribe();
					}
					break;
			}
		} catch (Exception e) {
			// in case of any exceptions - just don't do anything as the message parameters have default values
		}

	}
}

/*
 * A serializable record of one bot chat message. BotMessageParser.parse fills it through its
 * setters, and BotModelsHandler reads it back to decide whether the message links to a model
 * screen. Nothing here checks the values it is given. modelId starts at -1, meaning no linked
 * visit or lease. A non-null subscriptionDetails marks a linked submitted subscription. isQuestion
 * is derived from messageType instead of being stored.
 */
package mobi.ixtevan.raylibrary.object.bot;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionDetails;

public class BotMessage implements Serializable {
	private static final long serialVersionUID = 4460242954432049991L;
	private String featureID;
	private BotMessageTypeEnum messageType;
	private String messageID;
	private String domainID;
	private String messageText;
	/**
	 * Holds the message's style_type_id. The parser and BotModelsHandler also use it as the model
	 * type, with 29, 30 and 31 selecting subscription, visit and lease handling.
	 */
	private int iconIndex;
	private ArrayList<BotReplyObject> replies;
	private ArrayList<BotServiceObject> services;
	private ArrayList<BotMessageAttachment> attachments;
	private boolean confirmable;
	/**
	 * Read together with multipleSelection when the parser picks the message type. For example,
	 * maxChoices 3 with multipleSelection false still gives BOTMSG_MAQ.
	 */
	private int maxChoices;
	private boolean multipleSelection;
	/**
	 * -1 means no model is linked. BotModelsHandler.isModelMessage tests for this value on visit
	 * and lease messages, so a real model id must never be -1.
	 */
	private int modelId = -1;
	private SubscriptionDetails subscriptionDetails;

	/**
	 * Both are set only when the JSON has a "replies" object, and stay null otherwise.
	 * replyParamsJSON keeps the reply parameters as JSON text, not as an object.
	 */
	private String replyURL, replyParamsJSON;

	public String getFeatureID() {
		return featureID;
	}

	public void setFeatureID(String featureID) {
		this.featureID = featureID;
	}

	public BotMessageTypeEnum getMessageType() {
		return messageType;
	}

	public void setMessageType(BotMessageTypeEnum messageType) {
		this.messageType = messageType;
	}

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public String getDomainID() {
		return domainID;
	}

	public void setDomainID(String domainID) {
		this.domainID = domainID;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	public int getIconIndex() {
		return iconIndex;
	}

	public void setIconIndex(int iconIndex) {
		this.iconIndex = iconIndex;
	}

	public ArrayList<BotReplyObject> getReplies() {
		return replies;
	}

	public void setReplies(ArrayList<BotReplyObject> replies) {
		this.replies = replies;
	}

	public ArrayList<BotServiceObject> getServices() {
		return services;
	}

	public void setServices(ArrayList<BotServiceObject> services) {
		this.services = services;
	}

	public ArrayList<BotMessageAttachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(ArrayList<BotMessageAttachment> attachments) {
		this.attachments = attachments;
	}

	public boolean isConfirmable() {
		return confirmable;
	}

	public void setConfirmable(boolean confirmable) {
		this.confirmable = confirmable;
	}

	public int getMaxChoices() {
		return maxChoices;
	}

	public void setMaxChoices(int maxChoices) {
		this.maxChoices = maxChoices;
	}

	public boolean isMultipleSelection() {
		return multipleSelection;
	}

	public void setMultipleSelection(boolean multipleSelection) {
		this.multipleSelection = multipleSelection;
	}

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public SubscriptionDetails getSubscriptionDetails() {
		return subscriptionDetails;
	}

	public void setSubscriptionDetails(SubscriptionDetails subscriptionDetails) {
		this.subscriptionDetails = subscriptionDetails;
	}

	public String getReplyURL() { return replyURL; }

	public void setReplyURL(String replyURL) { this.replyURL = replyURL; }

	/**
	 * Returns the stored JSON text as is. A caller that needs the values must parse it again.
	 */
	public String getReplyParams() {
		return replyParamsJSON;
	}

	public void setReplyParams(String replyParamsJSON) {
		this.replyParamsJSON = replyParamsJSON;
	}

	/**
	 * Every type other than BOTMSG_SIMPLE counts as a question: SAQ, MAQ and STAR all return true.
	 * A message whose type was never set also returns true, because null differs from
	 * BOTMSG_SIMPLE.
	 */
	public boolean isQuestion() {
		return messageType != BotMessageTypeEnum.BOTMSG_SIMPLE;
	}

	/**
	 * Includes every field. Each list and subscriptionDetails appears through its own toString.
	 */
	@Override
	public String toString() {
		return "BotMessage{" +
				"featureID='" + featureID + '\'' +
				", messageType=" + messageType +
				", messageID='" + messageID + '\'' +
				", domainID='" + domainID + '\'' +
				", messageText='" + messageText + '\'' +
				", iconIndex=" + iconIndex +
				", replies=" + replies +
				", services=" + services +
				", attachments=" + attachments +
				", confirmable=" + confirmable +
				", maxChoices=" + maxChoices +
				", multipleSelection=" + multipleSelection +
				", modelId=" + modelId +
				", subscriptionDetails=" + subscriptionDetails +
				", replyURL='" + replyURL + '\'' +
				", replyParamsJSON='" + replyParamsJSON + '\'' +
				'}';
	}
}

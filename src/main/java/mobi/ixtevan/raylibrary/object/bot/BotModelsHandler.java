/*
 * Opens the screen for the model a parsed BotMessage links to. It keys on iconIndex with the same
 * codes the parser used: 29 for a subscription, 30 for a visit and 31 for a lease. isModelMessage
 * checks that the parser actually attached model data. openModelFromMessage relies on that check
 * having passed, since case 29 reads subscriptionDetails directly.
 */
package mobi.ixtevan.raylibrary.object.bot;

import android.content.Context;
import android.content.Intent;

import mobi.ixtevan.raylibrary.features.leasemanagement.ui.LeaseManagementActivity;
import mobi.ixtevan.raylibrary.features.subscription.submitted_subscriptions.SubmittedSubscriptionActivity;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity;

public class BotModelsHandler {
	// private constructor to prevent instantiation
	private BotModelsHandler() {
	}

	/**
	 * Returns false for a null message, for any other index, and when parsing left no model data.
	 */
	public static boolean isModelMessage(BotMessage botMessage) {
		boolean isModelMessage = false;
		if (botMessage != null) {
			switch (botMessage.getIconIndex()) {
				case 29: // submitted subscription
					isModelMessage = botMessage.getSubscriptionDetails() != null;
					break;
				case 30: // visit
				case 31: // lease
					isModelMessage = botMessage.getModelId() != -1;
					break;
			}
		}
		return isModelMessage;
	}

	public static void openModelFromMessage(Context context, BotMessage botMessage) {
		// Quietly ignores null input. An index outside 29 to 31 also does nothing.
		if (context == null || botMessage == null) return;
		switch (botMessage.getIconIndex()) {
			case 29: // submitted subscription
				Intent intent = new Intent(context, SubmittedSubscriptionActivity.class);
				intent.putExtra(SubmittedSubscriptionActivity.ARG_SUBSCRIPTION_ID, botMessage.getSubscriptionDetails().getId());
				intent.putExtra(SubmittedSubscriptionActivity.ARG_SUBSCRIPTION_MODEL, botMessage.getSubscriptionDetails());
				context.startActivity(intent);
				break;
			case 30: // visit
				VisitManagementActivity.openVisit(context, botMessage.getModelId());
				break;
			case 31: // lease
				LeaseManagementActivity.openLease(context, botMessage.getModelId());
				break;
		}
	}
}

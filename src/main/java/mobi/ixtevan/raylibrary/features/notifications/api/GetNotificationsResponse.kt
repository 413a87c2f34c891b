/*
 * Response body of GetNotifications: the notifications under the key items.
 */
package mobi.ixtevan.raylibrary.features.notifications.api

import mobi.ixtevan.raylibrary.features.notifications.model.Notification

data class GetNotificationsResponse(val items: List<Notification>)

/*
 * Response body of MarkAsRead, whose success flag reports the server's outcome.
 */
package mobi.ixtevan.raylibrary.features.notifications.api

data class MarkNotificationsAsReadResponse(val success: Boolean)

/*
 * Links notifications to app features, screens and system alerts. `getFeatureForNotification`
 * finds a notification's feature in the active domain, and both the row view and the FCM handler
 * use it for titles. `openNotification` parses the params JSON with Gson, reads `model_id` and
 * picks a detail screen by feature name. `handleFcmNotification` builds a `Notification` from a
 * push data map, stores it through the notifications repository, and raises a system alert plus
 * the tab dot unless the notifications tab is the current page. `getModelId` and `getIdFromParam`
 * both extract ids, but they parse differently.
 */
package mobi.ixtevan.raylibrary.features.notifications.utils

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.Domain.DomainManager
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.DuesDetailsActivity
import mobi.ixtevan.raylibrary.activity.EventDetailsActivity
import mobi.ixtevan.raylibrary.activity.MainActivity
import mobi.ixtevan.raylibrary.activity.MeetingRoomProfileActivity
import mobi.ixtevan.raylibrary.activity.food_delivery.OrderStatusActivity
import mobi.ixtevan.raylibrary.activity.news.NewsDetailActivity
import mobi.ixtevan.raylibrary.appconfiguration.BottomTabsHandler
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity
import mobi.ixtevan.raylibrary.features.comments.ui.CommentsActivity
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.LeaseManagementActivity
import mobi.ixtevan.raylibrary.features.notifications.model.Notification
import mobi.ixtevan.raylibrary.features.recents.ui.userposts.UserPostsFragment
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity
import mobi.ixtevan.raylibrary.notifications_management.system_notifications.RayNotificationManager
import mobi.ixtevan.raylibrary.`object`.Feature
import okhttp3.internal.toLongOrDefault
import org.json.JSONException
import org.json.JSONObject

object NotificationUtils {
    const val UNREAD_NOTIFICATIONS_COUNT = "UNREAD_NOTIFICATIONS_COUNT"

    fun getFeatureForNotification(notification: Notification): Feature? {
        val featureId = notification.featureId
        val featureName = notification.featureName
        // The feature id takes priority, and the name is consulted only when the id is null. If
        // both are null, the result is null.
        return if (featureId != null) {
            DomainManager.getActiveDomain().getFeatureByID(featureId.toString())
        } else if (featureName != null) {
            DomainManager.getActiveDomain().getFeatureByName(featureName)
        } else {
            null
        }
    }

    fun openNotification(activity: FragmentActivity?, notification: Notification) {
        // Nothing happens unless there is an activity and both `params` and `featureName` are
        // non-empty.
        if (activity != null && !notification.params.isNullOrEmpty() && !notification.featureName.isNullOrEmpty()) {
            var paramsMap = HashMap<String, Any>()
            if (notification.params != null) {
                // Into an untyped map, Gson reads JSON numbers as `Double`, so `"model_id": 42`
                // arrives as 42.0. Malformed JSON ends the call silently.
                paramsMap = try {
                    Gson().fromJson(
                        notification.params,
                        object : TypeToken<HashMap<String?, Any?>?>() {}.type
                    )
                } catch (e: JsonSyntaxException) {
                    return
                }
            }

            // If `model_id` is missing or cannot be converted to an `Int`, the method returns
            // without opening anything.
            val modelId = getIdFromParam(paramsMap["model_id"]) ?: return
            // A feature name that matches none of these branches leads to no navigation.
            when (notification.featureName) {
                "room_booking" -> {
                    run {
                        MeetingRoomProfileActivity.openBooking(
                            activity,
                            modelId
                        )
                    }
                }
                "food_delivery_2" -> {
                    run { OrderStatusActivity.opedOrderStatus(activity, modelId) }
                }
                "events" -> {
                    run { EventDetailsActivity.openEvent(activity, modelId) }
                }
                "profiles" -> {
                    run {
                        // Profiles open as a fragment inside a container activity, and the model
                        // id is passed as a string.
                        FragmentContainerActivity.openFragment(
                            activity,
                            UserPostsFragment.newInstance(
                                modelId.toString(),
                                "",
                                ""
                            )
                        )
                    }
                }
                "dues" -> {
                    run { DuesDetailsActivity.openDue(activity, modelId) }
                }
                "feed" -> {
                    run {
                        // `thread_comment_id` and `parent_id` are optional, and null is passed
                        // when they are absent or unconvertible.
                        CommentsActivity.openFeedComment(
                            activity,
                            modelId,
                            getIdFromParam(paramsMap["thread_comment_id"]),
                            getIdFromParam(paramsMap["parent_id"])
                        )
                    }
                }
                "news" -> {
                    run { NewsDetailActivity.openNewsItem(activity, modelId) }
                }
                "discussions" -> {
                    run {
                        CommentsActivity.openDiscussionComment(
                            activity,
                            modelId,
                            getIdFromParam(paramsMap["thread_comment_id"]),
                            getIdFromParam(paramsMap["parent_id"])
                        )
                    }
                }
                "lease_management" -> {
                    run { LeaseManagementActivity.openLease(activity, modelId) }
                }
                "visit_management" -> {
                    run { VisitManagementActivity.openVisit(activity, modelId) }
                }
            }
        }
    }

    /**
     * Reads "model_id" from the JSON params, or -1 if it is absent.
     */
    fun getModelId(params: String?): Int {
        if (params == null) {
            return -1
        }
        val jsonObject = try { JSONObject(params) } catch (e: JSONException) { return -1 }
        // `getInt` also accepts a numeric string, so `"7"` yields 7. A non-numeric value makes it
        // throw, because only the constructor call is wrapped in the try.
        return if (jsonObject.has("model_id")) jsonObject.getInt("model_id") else -1
    }

    @JvmStatic
    fun handleFcmNotification(data: Map<String, String>) {
        val id = data["id"]
        if (!id.isNullOrEmpty()) {
            // The `id` value must be numeric. `toLong` throws on anything else, for example "abc".
            val notificationId = id.toLong()
            val notification =
                Notification(notificationId)
            notification.featureId =
                data["feature_id"]?.toIntOrNull()
            notification.featureName = data["feature_key"]
            notification.title = data["title"]
            notification.message = data["body"]
            notification.params = data["params"]
            val createdAt = data["created_at"]
            if (createdAt != null) {
                // An unparseable `created_at` becomes 0L. An absent one leaves the constructor's
                // default untouched.
                notification.createdAt = createdAt.toLongOrDefault(0L)
            }
            // The notification is stored before any alert is shown, whether or not the
            // notifications tab is visible.
            App.getAppComponent()
                .notificationsComponent()
                .create()
                .notificationsRepo()
                .updateNotification(notification)

            // The alert and the dot are skipped only while `MainActivity`'s pager exists and shows
            // the notifications tab. A null pager counts as not showing it.
            if (MainActivity.viewPager == null || MainActivity.viewPager.currentItem != BottomTabsHandler.get()
                    .getFeatureIndex("notifications")
            ) {
                RayNotificationManager.sendNotification(
                    if (!notification.title.isNullOrEmpty()) notification.title else {
                        val feature = getFeatureForNotification(notification)
                        feature?.displayName ?: App.get().getString(R.string.broadcast)
                    },
                    notification.message,
                    notification
                )
                showDotForNotificationsTab()
            }
        }
    }

    @JvmStatic
    fun showDotForNotificationsTab() {
        // `getFeatureIndex` supplies the notifications tab's position, and `true` makes its dot
        // visible.
        MainActivity.toggleNotificationDotVisibility(
            BottomTabsHandler.get()
                .getFeatureIndex("notifications"),
            true
        )
    }

    @JvmStatic
    fun hideDotForNotificationsTab() {
        MainActivity.toggleNotificationDotVisibility(
            BottomTabsHandler.get()
                .getFeatureIndex("notifications"),
            false
        )
    }

    /**
     * Despite its name, the parameter is a single map value, not the map itself.
     */
    private fun getIdFromParam(
        paramsMap: Any?
    ): Int? {
        var modelId: Int? = null
        if (paramsMap != null) {
            try {
                if (paramsMap is String) {
                    // A string such as "12" gives 12, but "12.5" throws, the exception is caught,
                    // and the result is null. A `Double` or `Float` is truncated, so 42.9 gives
                    // 42. Other types, such as `Long` or `Boolean`, give null.
                    modelId = paramsMap.toInt()
                } else if (paramsMap is Double) {
                    modelId = paramsMap.toInt()
                } else if (paramsMap is Float) {
                    modelId = paramsMap.toInt()
                } else if (paramsMap is Int) {
                    modelId = paramsMap
                }
            } catch (ignored: Exception) {
            }
        }
        return modelId
    }
}

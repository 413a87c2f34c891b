/*
 * Renders notifications as full-width NotificationView rows and reports taps through Callback.
 * Each new list replaces the data set, and DiffUtil decides which rows change.
 */
package mobi.ixtevan.raylibrary.features.notifications.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import mobi.ixtevan.raylibrary.features.notifications.model.Notification
import mobi.ixtevan.raylibrary.features.notifications.ui.customviews.NotificationView
import mobi.ixtevan.raylibrary.features.notifications.utils.NotificationsDiffUtil

class NotificationsAdapter(val callback: Callback) : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {

    /**
     * Starts empty, so the first diff inserts every incoming item.
     */
    private var dataSet: ArrayList<Notification> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(NotificationView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification = dataSet[position]
        holder.notificationView.setContent(notification)
        // Set on every bind so a recycled view opens the item it now shows.
        holder.notificationView.setOnClickListener { callback.onNotificationClicked(notification) }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setNotifications(notifications: List<Notification>) {
        // The diff is computed against the old list, so it must run before dataSet is replaced;
        // the incoming list must be an ArrayList for the cast to succeed.
        val diffResult = DiffUtil.calculateDiff(NotificationsDiffUtil(dataSet, notifications))
        dataSet = notifications as ArrayList
        diffResult.dispatchUpdatesTo(this)
    }

    class NotificationViewHolder(val notificationView: NotificationView) : RecyclerView.ViewHolder(notificationView)

    interface Callback {
        fun onNotificationClicked(notification: Notification)
    }
}

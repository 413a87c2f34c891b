package mobi.ixtevan.raylibrary.features.notifications.utils

import androidx.recyclerview.widget.DiffUtil
import mobi.ixtevan.raylibrary.features.notifications.model.Notification

/**
 * Rows are the same item when their ids match, and unchanged when all stored fields match.
 */
class NotificationsDiffUtil(
    private val oldList: List<Notification>,
    private val newList: List<Notification>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}

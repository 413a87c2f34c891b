/*
 * RecyclerView adapter over the PaginationAdapter data set, which can mix BlockedUserWrapper rows
 * with other entries; every entry that is not a wrapper is drawn as a loader row. Binding a user
 * row wires its unblock button to the callback with that row's wrapper, and removeUser drops one
 * row by id.
 */
package mobi.ixtevan.raylibrary.features.blockedusers.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.listloader.ListLoaderViewHolder
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.databinding.ViewBlockedUserBinding
import mobi.ixtevan.raylibrary.features.blockedusers.model.BlockedUserWrapper

/**
 * Blocked users, with a loader row at the end while more pages exist. Binding that row asks the
 * callback for the next page.
 */
class BlockedUsersAdapter(private val callback: Callback) : PaginationAdapter() {

    override fun getItemViewType(position: Int): Int {
        // The type comes from the entry's class, not its position: two users followed by one
        // non-wrapper entry give the types 0, 0, 1.
        return if (dataSet[position] is BlockedUserWrapper) ITEM_VIEW_TYPE_BLOCKED_USER else ITEM_VIEW_TYPE_LOADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW_TYPE_BLOCKED_USER) {
            BlockedUserViewHolder(ViewBlockedUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            ListLoaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loader, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BlockedUserViewHolder) {
            val blockedUser = dataSet[position] as BlockedUserWrapper
            holder.binding.userName.text = blockedUser.displayName
            holder.binding.btnUnblock.setOnClickListener { callback.unblockUser(blockedUser) }
        } else {
            // Binding the loader row is what triggers the next page, so the callback fires again
            // whenever that row is bound again, for example after it scrolls off and back.
            callback.onScrolledToBottom()
        }
    }

    /**
     * True when only loader rows, or nothing, remain; the presenter uses it to decide whether to
     * show the empty state.
     */
    fun isEmpty() = dataSet.none { it is BlockedUserWrapper }

    /**
     * Removes the row of the user with this blockedUserId, if it is listed.
     */
    fun removeUser(blockedUserId: Int) {
        val index = dataSet.indexOfFirst { it is BlockedUserWrapper && it.blockedUserId == blockedUserId }
        if (index >= 0) {
            dataSet.removeAt(index)
            // Tells RecyclerView that only this one position went away, so the later rows shift up
            // without a full rebind.
            notifyItemRemoved(index)
        }
    }

    interface Callback {
        fun unblockUser(blockedUser: BlockedUserWrapper)
        fun onScrolledToBottom()
    }

    class BlockedUserViewHolder(val binding: ViewBlockedUserBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val ITEM_VIEW_TYPE_BLOCKED_USER = 0
        private const val ITEM_VIEW_TYPE_LOADER = 1
    }
}

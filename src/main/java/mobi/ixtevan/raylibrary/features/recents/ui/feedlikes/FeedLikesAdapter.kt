/*
 * Lists the users who liked a post, plus a trailing loader row, for FeedLikesFragment.
 * getItemViewType tells rows apart by runtime type, onCreateViewHolder inflates a user row or the
 * loader, and onBindViewHolder either fills the user row or, for the loader, asks the callback for
 * more.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.feedlikes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.listloader.ListLoaderViewHolder
import mobi.ixtevan.raylibrary.common.model.PostedBy
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.databinding.ItemFeedLikeBinding

/**
 * Users who liked a post; the loader row at the end asks for the next page when it shows.
 */
class FeedLikesAdapter(private val callback: Callback) : PaginationAdapter() {

    interface Callback {
        fun onUserClicked(user: PostedBy)
        fun onScrolledToBottom()
    }

    /**
     * Anything in dataSet that is not a PostedBy counts as the loader row.
     */
    override fun getItemViewType(position: Int) =
        if (dataSet[position] is PostedBy) ITEM_VIEW_TYPE_USER else ITEM_VIEW_TYPE_LOADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ITEM_VIEW_TYPE_USER) {
            UserViewHolder(ItemFeedLikeBinding.inflate(inflater, parent, false))
        } else {
            ListLoaderViewHolder(inflater.inflate(R.layout.item_loader, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserViewHolder) {
            // The cast holds because only PostedBy entries get the user view type.
            val user = dataSet[position] as PostedBy
            holder.binding.userName.text = user.displayName
            holder.binding.userImage.setImageUrl(user.image, R.drawable.small_profile_placeholder)
            // Each bind replaces the listener, so a recycled row opens the user it now shows.
            holder.binding.root.setOnClickListener { callback.onUserClicked(user) }
        } else {
            // Runs on every bind of the loader row; the presenter's hasMore and isLoading checks
            // keep repeats from fetching twice.
            callback.onScrolledToBottom()
        }
    }

    class UserViewHolder(val binding: ItemFeedLikeBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val ITEM_VIEW_TYPE_USER = 1
        private const val ITEM_VIEW_TYPE_LOADER = 2
    }
}

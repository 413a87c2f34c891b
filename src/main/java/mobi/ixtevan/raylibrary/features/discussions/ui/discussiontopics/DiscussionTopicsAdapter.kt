/*
 * Binds topic rows for the picker list, treating any other item as the loader row whose binding
 * asks for the next page.
 */
package mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.listloader.ListLoaderViewHolder
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.databinding.ItemDiscussionTopicBinding
import mobi.ixtevan.raylibrary.features.discussions.model.DiscussionTopic

/**
 * Topics with their picture and description; the loader row at the end asks for the next page.
 */
class DiscussionTopicsAdapter(private val callback: Callback) : PaginationAdapter() {

    interface Callback {
        fun onTopicClicked(topic: DiscussionTopic)
        fun onScrolledToBottom()
    }

    override fun getItemViewType(position: Int) =
        if (dataSet[position] is DiscussionTopic) ITEM_VIEW_TYPE_TOPIC else ITEM_VIEW_TYPE_LOADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ITEM_VIEW_TYPE_TOPIC) {
            TopicViewHolder(ItemDiscussionTopicBinding.inflate(inflater, parent, false))
        } else {
            ListLoaderViewHolder(inflater.inflate(R.layout.item_loader, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopicViewHolder) {
            val topic = dataSet[position] as DiscussionTopic
            holder.binding.name.text = topic.name
            holder.binding.about.text = topic.about
            // A null or blank description hides its line, so the row doesn't leave an empty gap.
            holder.binding.about.visibility = if (topic.about.isNullOrBlank()) View.GONE else View.VISIBLE
            // A topic with no image URL shows a fixed drawable, which also replaces any image left
            // from a recycled row.
            if (topic.imageUrl.isNullOrEmpty()) {
                holder.binding.image.setImageResource(R.drawable.private_discussion)
            } else {
                holder.binding.image.setImageUrl(topic.imageUrl)
            }
            // The listener is set on every bind so that a recycled row reports its current topic.
            holder.binding.root.setOnClickListener { callback.onTopicClicked(topic) }
        } else {
            // The presenter ignores this call when no page is left or a load is running.
            callback.onScrolledToBottom()
        }
    }

    class TopicViewHolder(val binding: ItemDiscussionTopicBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val ITEM_VIEW_TYPE_TOPIC = 1
        private const val ITEM_VIEW_TYPE_LOADER = 2
    }
}

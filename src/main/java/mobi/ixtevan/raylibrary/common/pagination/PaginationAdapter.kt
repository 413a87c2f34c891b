package mobi.ixtevan.raylibrary.common.pagination

import androidx.recyclerview.widget.RecyclerView

import mobi.ixtevan.raylibrary.base.listloader.ListLoaderItem

abstract class PaginationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // <editor-fold desc="boilerplate">

    /** For subclasses */
    protected val dataSet: MutableList<Any> = ArrayList()

    override fun getItemCount() = dataSet.size

    // </editor-fold>

    // <editor-fold desc="Setting dataSet">

    /** Update everything. Use addToList() for incremental update. */
    fun setList(dataSet: List<Any>) = setList(dataSet, false)

    /** Optional flag shows a loading more indicator */
    fun setList(dataSet: List<Any>, addLoader: Boolean) {
        this.dataSet.clear()
        this.dataSet.addAll(dataSet)
        // The loader is always kept last so addToList can find and drop it.
        if (addLoader) {
            this.dataSet.add(ListLoaderItem())
        }
        notifyDataSetChanged()
    }

    /**
     * The list must not be empty: lastIndex would be -1 and the lookup throws.
     */
    fun addToList(newDataSet: List<Any>, addLoader: Boolean) {
        // remove the loading indicator item from end of list
        val lastIndex = dataSet.size - 1

        if (dataSet[lastIndex] is ListLoaderItem) {
            dataSet.removeAt(lastIndex)
            notifyItemRemoved(lastIndex)
        }

        val insertStart = dataSet.size
        dataSet.addAll(newDataSet)

        // A new loader goes after the new items, so it stays last.
        if (addLoader) {
            dataSet.add(ListLoaderItem())
        }

        // notify about the new items, plus the loader item if added
        notifyItemRangeInserted(insertStart, newDataSet.size + if (addLoader) 1 else 0)
    }

    // </editor-fold>
}

package mobi.ixtevan.raylibrary.common.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import mobi.ixtevan.raylibrary.R

/**
 * The sort choice of a list of posts: latest first, most up-voted or most commented, the last two
 * over a date range. The screen reads the choice when it asks for posts, and hears when it changes.
 */
class PostsSorter(private val fragment: Fragment, private val callback: Callback) {

    interface Callback {
        fun onSortingChanged()

        fun getLifecycleOwner(): LifecycleOwner? = null
    }

    private var sortingMode = SORT_LATEST
    private var dateRange: Int? = null
    private var dialog: AlertDialog? = null

    fun getSortingMode(): Int = sortingMode

    /**
     * Days back from today, or null for all time.
     */
    fun getSelectedDateRange(): Int? = dateRange

    fun openSortByDialog() {
        val context = fragment.context ?: return
        val modes = intArrayOf(SORT_LATEST, SORT_BY_UPVOTES, SORT_BY_MOST_COMMENTED)
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.sort_by)
            .setSingleChoiceItems(R.array.sort_modes, modes.indexOf(sortingMode)) { d, which ->
                d.dismiss()
                if (modes[which] == SORT_LATEST) {
                    select(SORT_LATEST, null)
                } else {
                    openDateRangeDialog(modes[which])
                }
            }
            .show()
    }

    private fun openDateRangeDialog(mode: Int) {
        val context = fragment.context ?: return
        val ranges = arrayOf(1, 7, 30, null)
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.date_range)
            .setSingleChoiceItems(R.array.date_ranges, ranges.indexOf(dateRange)) { d, which ->
                d.dismiss()
                select(mode, ranges[which])
            }
            .show()
    }

    private fun select(mode: Int, range: Int?) {
        if (mode == sortingMode && range == dateRange) return
        sortingMode = mode
        dateRange = range
        callback.onSortingChanged()
    }

    fun onDestroy() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        const val SORT_LATEST = 0
        const val SORT_BY_UPVOTES = 101
        const val SORT_BY_MOST_COMMENTED = 102
    }
}

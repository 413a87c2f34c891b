/*
 * Opens a recent item in the screen that matches its numeric type, and turns a list of recents
 * into a display list with month headings. openRecent records the opened id in object-wide mutable
 * state before choosing a target by type. sortRecentsByTime makes a single pass over the list in
 * the order given and inserts a heading string whenever the month changes.
 */
package mobi.ixtevan.raylibrary.features.recents.utils

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.DuesDetailsActivity
import mobi.ixtevan.raylibrary.activity.MeetingRoomProfileActivity
import mobi.ixtevan.raylibrary.activity.food_delivery.OrderStatusActivity
import mobi.ixtevan.raylibrary.features.forms.FormDetailsActivity
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.LeaseManagementActivity
import mobi.ixtevan.raylibrary.features.recents.model.Recent
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementActivity
import mobi.ixtevan.raylibrary.utils.date.StringDateConverter

object RecentsUtils {
    /**
     * Starts at -1 and is overwritten on every openRecent call that has an activity, even when the
     * type has no matching screen.
     */
    var lastOpenedRecentId = -1

    fun openRecent(activity: FragmentActivity?, recent: Recent) {
        // With a null activity the call returns before lastOpenedRecentId is updated.
        if (activity == null) return
        lastOpenedRecentId = recent.id
        // A type with no branch here does nothing, so no screen opens.
        when (recent.type) {

            14,
            20 -> {
                val intent = Intent(activity, FormDetailsActivity::class.java)
                intent.putExtra(FormDetailsActivity.ARG_FORM_ID, recent.itemId)
                intent.putExtra(FormDetailsActivity.ARG_FORM_TITLE, recent.title)
                // The feature id is sent as a String, unlike the form id.
                intent.putExtra(FormDetailsActivity.ARG_FEATURE_ID, recent.featureId.toString())
                activity.startActivity(intent)
            }

            6 -> DuesDetailsActivity.openDue(
                activity,
                recent.itemId
            )

            11 -> OrderStatusActivity.opedOrderStatus(
                activity,
                recent.itemId
            )

            32 -> LeaseManagementActivity.openInvoice(
                activity,
                recent.itemId
            )

            12 -> MeetingRoomProfileActivity.openBooking(
                activity,
                recent.itemId
            )

            30 -> VisitManagementActivity.openVisit(activity, recent.itemId)
        }

    }

    /**
     * Returns a mixed list of String headings and Recent items and never reorders the input. For
     * example, items A and B in one month followed by C in the next give [monthA, A, B, monthB,
     * C]. A month that returns after a different one gets a second heading.
     */
    fun sortRecentsByTime(recents: List<Recent>): ArrayList<Any> {
        val list = ArrayList<Any>()
        var previousMonth = ""
        recents.forEach { recent ->
            if (recent.time.isNullOrEmpty()) {
                // The "ongoing" heading is added only while no heading exists yet, so untimed
                // items that come after a dated item fall under that item's month.
                if (previousMonth.isEmpty()) {
                    previousMonth = App.get().getString(R.string.ongoing)
                    list.add(previousMonth)
                }
                list.add(recent)
            } else {
                // The "MMMM yyyy" pattern gives a full month name and year, so two items in the
                // same month produce equal heading strings.
                val date = StringDateConverter.changeFormat(
                    recent.time,
                    StringDateConverter.API_DATE_FORMAT,
                    "MMMM yyyy"
                )
                if (date != previousMonth) {
                    previousMonth = date
                    list.add(date)
                }
                list.add(recent)
            }
        }
        return list
    }
}

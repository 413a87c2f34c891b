/*
 * Drives the landlord summary screen. When the view starts, it marks dues as loading, asks for
 * landlord metadata, and asks for revenue over the remembered date range. Each request is a
 * repository stream subscribed with an observer that gets this presenter and the view. Its
 * subscription goes into the shared CompositeDisposable, so onViewStopped cancels whatever is
 * still running. Revenue ranges are integer codes that the date helpers turn into a pair of
 * yyyy-MM-dd strings, taken from the device's current time. onViewAttached must run before
 * onViewStarted, because view is lateinit.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord

import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository

class LandlordPresenterImpl
@Inject constructor(
    private val repo: LeaseManagementRepository,
    private val disposable: CompositeDisposable
) : LandlordContract.Presenter {

    // Locale.US keeps the digits and separators ASCII whatever the device locale is, so the
    // repository always gets plain yyyy-MM-dd strings.
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    lateinit var view: LandlordContract.View
    // Last chosen range code, kept across stop and start so a restarted view reloads the same
    // range; the initial 0 falls into the current-month branch.
    private var currentRevenueRange = 0

    override fun onViewAttached(view: LandlordContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        view.setDuesLoading()//add loading to both dues and revenue
        getMetaData()
        // Revenue loading is shown by onRevenueRangeSelected itself, which completes the loading
        // state begun on the line above.
        onRevenueRangeSelected(currentRevenueRange)
    }

    override fun onViewStopped() {
        // Cancels both the metadata and the revenue subscriptions; clear() leaves the composite
        // usable for the next onViewStarted.
        disposable.clear()
    }

    private fun getMetaData() {
        val landlordMetaData = repo.getLandlordMetadata()
        val landlordMetaDataObserver = MetaDataObserver(this, view)
        disposable.add(landlordMetaData.subscribeWith(landlordMetaDataObserver))
    }

    private fun getMetaRevenue(startDate: String, endDate: String) {
        val landlordMetaRevenue = repo.getLandlordRevenue(startDate, endDate)
        val revenueObserver = MetaRevenueObserver(this, view)
        disposable.add(landlordMetaRevenue.subscribeWith(revenueObserver))
    }

    override fun onRevenueRangeSelected(selectedRange: Int) {
        // Stored before the request so a later onViewStarted repeats this choice.
        currentRevenueRange = selectedRange
        view.setRevenueLoading()
        // Codes: 1 is the previous calendar year, 2 is three months back up to today, 3 is today
        // up to three months ahead, 4 is the next calendar year; any other value, 0 included, is
        // the current month.
        when (selectedRange) {
            1 -> getMetaRevenue(getLastYearStartDate(), getLastYearEndDate())
            2 -> {
                val lastThreeMonthsStartDate = getLastThreeMonthsStartDate()
                getMetaRevenue(lastThreeMonthsStartDate, getLastThreeMonthsEndDate())
            }
            3 -> {
                val nextThreeMonthsStartDate = getNextThreeMonthsStartDate()
                getMetaRevenue(nextThreeMonthsStartDate, getNextThreeMonthsEndDate())
            }
            4 -> getMetaRevenue(getNextYearStartDate(), getNextYearEndDate())
            else -> getMetaRevenue(getThisMonthStartDate(), getThisMonthEndDate())
        }
    }

    // Sets day 1 and January, then moves back one year, giving January 1 of the previous year; for
    // example, any day in year N yields (N-1)-01-01.
    private fun getLastYearStartDate(): String {
        val cal = Calendar.getInstance()
        cal.set(Calendar.DATE, 1)
        cal.set(Calendar.MONTH, 0)
        cal.add(Calendar.YEAR, -1)
        return dateFormat.format(cal.time)
    }

    private fun getLastYearEndDate(): String {
        val cal = Calendar.getInstance()
        // Day 31 and December are set before the year shifts, giving December 31 of the previous
        // year.
        cal.set(Calendar.DATE, 31)
        cal.set(Calendar.MONTH, 11)
        cal.add(Calendar.YEAR, -1)
        return dateFormat.format(cal.time)
    }

    private fun getLastThreeMonthsStartDate(): String {
        val cal = Calendar.getInstance()
        // Moves back three months and keeps the day of month; Calendar pins the day to the target
        // month's last day when that month is shorter, so a 31st going into a 30-day month gives
        // the 30th.
        cal.add(Calendar.MONTH, -3)
        return dateFormat.format(cal.time)
    }

    private fun getLastThreeMonthsEndDate(): String {
        val cal = Calendar.getInstance()
        // Today, the end of the backward three-month window.
        return dateFormat.format(cal.time)
    }

    private fun getNextThreeMonthsStartDate(): String {
        val cal = Calendar.getInstance()
        // Today, the start of the forward three-month window.
        return dateFormat.format(cal.time)
    }

    private fun getNextThreeMonthsEndDate(): String {
        val cal = Calendar.getInstance()
        // Forward three months, with the same day pinning as the backward window.
        cal.add(Calendar.MONTH, 3)
        return dateFormat.format(cal.time)
    }

    // January 1 of the following year.
    private fun getNextYearStartDate(): String {
        val cal = Calendar.getInstance()
        cal.set(Calendar.DATE, 1)
        cal.set(Calendar.MONTH, 0)
        cal.add(Calendar.YEAR, 1)
        return dateFormat.format(cal.time)
    }

    // December 31 of the following year.
    private fun getNextYearEndDate(): String {
        val cal = Calendar.getInstance()
        cal.set(Calendar.DATE, 31)
        cal.set(Calendar.MONTH, 11)
        cal.add(Calendar.YEAR, 1)
        return dateFormat.format(cal.time)
    }

    private fun getThisMonthStartDate(): String {
        val cal = Calendar.getInstance()
        // First day of the current month.
        cal.set(Calendar.DATE, 1)
        return dateFormat.format(cal.time)
    }

    private fun getThisMonthEndDate(): String {
        val cal = Calendar.getInstance()
        // getActualMaximum gives the real length of the current month, from 28 to 31, for example
        // 29 for February in a leap year.
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE))
        return dateFormat.format(cal.time)
    }
}

package mobi.ixtevan.raylibrary.utils.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as the server writes them (API_DATE_FORMAT, e.g. "2024-03-05 14:30:00") and as screens
 * show them (e.g. "05 Mar 2024").
 */
object StringDateConverter {

    const val API_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val DISPLAY_DATE_FORMAT = "dd MMM yyyy"

    /**
     * The date in another pattern; the text as it is when it doesn't match fromFormat.
     */
    @JvmStatic
    fun changeFormat(date: String?, fromFormat: String, toFormat: String): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            val parsed = SimpleDateFormat(fromFormat, Locale.ENGLISH).parse(date) ?: return date
            SimpleDateFormat(toFormat, Locale.getDefault()).format(parsed)
        } catch (e: ParseException) {
            // A date without the time part, e.g. "2024-03-05".
            try {
                val parsed = SimpleDateFormat(fromFormat.substringBefore(' '), Locale.ENGLISH).parse(date) ?: return date
                SimpleDateFormat(toFormat, Locale.getDefault()).format(parsed)
            } catch (e2: ParseException) {
                date
            }
        }
    }

    /**
     * A server date for display, e.g. "2024-03-05 14:30:00" gives "05 Mar 2024".
     */
    @JvmStatic
    fun formatDateFromApi(date: String?): String = changeFormat(date, API_DATE_FORMAT, DISPLAY_DATE_FORMAT)

    /**
     * Milliseconds of a server date read as UTC (the server's dates carry no zone); 0 when it
     * can't be read.
     */
    @JvmStatic
    fun dateToTimestampNoZone(date: String): Long {
        for (pattern in arrayOf(API_DATE_FORMAT, "yyyy-MM-dd")) {
            try {
                val format = SimpleDateFormat(pattern, Locale.ENGLISH)
                format.timeZone = TimeZone.getTimeZone("UTC")
                return format.parse(date)?.time ?: 0L
            } catch (ignored: ParseException) {
            }
        }
        return 0L
    }

    @JvmStatic
    fun getDateFromMillis(millis: Long?): String =
        if (millis == null) "" else SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.getDefault()).format(Date(millis))

    @JvmStatic
    fun getDateFromSeconds(seconds: Long): String = getDateFromMillis(seconds * 1000)

    @JvmStatic
    fun getToday(): String = getDateFromMillis(System.currentTimeMillis())
}

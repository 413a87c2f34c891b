/*
 * Turns trip booking values into text for the screen. Status and document type enum values become
 * localized strings from the app resources, a Calendar becomes a year-month-day string, and a
 * month-day-year checkout string becomes a count of whole days from now. All methods are static
 * and keep no state. Each call builds its own SimpleDateFormat, so calls from different threads
 * share no formatter.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingStatus;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingUserDocument;

public class TripBookingUtils {

    /**
     * Maps each listed status to its string resource. Any other value falls to the default and
     * yields the literal text "[null]" rather than a resource string.
     */
    public static String getBookingStatusDisplayName(Context context, TripBookingStatus status) {
        switch (status) {
            case PENDING_CONFIRMATION:
                return context.getString(R.string.not_confirmed_yet);

            case CONFIRMED:
                return context.getString(R.string.confirmed);

            case NO_SHOW:
                return context.getString(R.string.no_show);

            case CANCELED:
                return context.getString(R.string.canceled);

            case CHECKED_OUT:
                return context.getString(R.string.completed);

            case CHECKED_IN:
                return context.getString(R.string.checked_in);

            default:
                return "[null]";
        }
    }

    /**
     * Formats with an English locale so digits and layout do not change with the device language.
     * Month and day are zero-padded to two digits, so the third month's fifth day ends in -03-05
     * after the four-digit year.
     */
    public static String generateDocumentDate(Calendar calendar) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return df.format(calendar.getTime());
    }

    public static String[] getDocumentTypeDisplayNames(Context context) {
        // The size is the enum count minus one because NONE is the one value skipped. The
        // remaining names keep their declaration order.
        final int documentTypesCount = TripBookingUserDocument.Type.values().length - 1;
        final List<String> documentTypes = new ArrayList<>(documentTypesCount);
        for (TripBookingUserDocument.Type type : TripBookingUserDocument.Type.values()) {
            if (type != TripBookingUserDocument.Type.NONE) {
                documentTypes.add(getDocumentTypeDisplayName(context, type));
            }
        }
        return documentTypes.toArray(new String[documentTypesCount]);
    }

    /**
     * NONE, and any value without a case here, gives an empty string.
     */
    public static String getDocumentTypeDisplayName(Context context, TripBookingUserDocument.Type type) {
        switch (type) {
            case DNI:
                return context.getString(R.string.dni);
            case STUDENT_ID:
                return context.getString(R.string.student_id);
            case PASSPORT:
                return context.getString(R.string.passport);
            case NIE:
                return context.getString(R.string.trip__booking_document_type_nie);
            case DRIVER_LICENSE:
                return context.getString(R.string.driver_license);
            case SOCIAL_SECURITY_CARD:
                return context.getString(R.string.social_security_card);
            default:
                return "";
        }
    }

    /**
     * Parses month-day-year, unlike the year-month-day output of generateDocumentDate, and
     * measures from the current moment rather than from midnight. DAYS.convert truncates toward
     * zero: a checkout 2 days 20 hours away gives 2, and one 5 hours past gives 0. Null, empty or
     * unparseable input returns -1, the same value that a checkout between one and two days past
     * gives.
     */
    public static int getTripDaysLeft(String strCheckoutDate) {
        if (strCheckoutDate == null || strCheckoutDate.isEmpty()) {
            return -1;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        try {
            long checkoutDateMillis = dateFormat.parse(strCheckoutDate).getTime();
            Calendar today = Calendar.getInstance();
            long todayDateMillis = today.getTimeInMillis();
            return (int) TimeUnit.DAYS.convert(checkoutDateMillis - todayDateMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getBookingPageUrl() {
        return "https://www.booking-portal.example";
    }
}

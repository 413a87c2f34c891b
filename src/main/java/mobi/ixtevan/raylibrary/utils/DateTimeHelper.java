package mobi.ixtevan.raylibrary.utils;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.utils.date.StringDateConverter;

/**
 * Times in seconds since the epoch.
 */
public final class DateTimeHelper {

    private DateTimeHelper() {
    }

    public static long getCurrentTimestampSec() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * How long ago something happened: "Just now" under a minute, then minutes, hours and days
     * ("5m", "3h", "2d"), and the date from a week on.
     */
    public static String getLastActionTimeText(long timestampSec) {
        long elapsed = Math.max(0, getCurrentTimestampSec() - timestampSec);
        if (elapsed < 60) return App.get().getString(R.string.just_now);
        if (elapsed < 3600) return App.get().getString(R.string.v1_minutes_short, elapsed / 60);
        if (elapsed < 86400) return App.get().getString(R.string.v1_hours_short, elapsed / 3600);
        if (elapsed < 7 * 86400) return App.get().getString(R.string.v1_days_short, elapsed / 86400);
        return StringDateConverter.getDateFromSeconds(timestampSec);
    }
}

/*
 * Maps a status, given either as the Color enum or as a text key, to one of five color resources:
 * success, danger, warning, muted or primary. getColor and getColorForKey group the same names the
 * same way, so a new status has to be added to both. getColorFromContext turns the resource id
 * into an ARGB value through the application context.
 */
package mobi.ixtevan.raylibrary.utils;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;

public class StatusUtils {
    private StatusUtils() {
        //utility class
    }

    // colors
    private static final int COLOR_PRIMARY = R.color.color_app;
    private static final int COLOR_SUCCESS = R.color.success_state_color;
    private static final int COLOR_DANGER = R.color.danger_state_color;
    private static final int COLOR_WARNING = R.color.warning_state_color;
    private static final int COLOR_MUTED = R.color.muted_state_color;

    public enum Color {
        SUCCESS,
        APPROVED,
        ACTIVE,
        PAID,
        DANGER,
        DENIED,
        DELETED,
        DECLINED,
        REJECTED,
        WARNING,
        PENDING,
        UPCOMING,
        MUTED,
        CANCELED,
        EXPIRED,
        PRIMARY
    }

    /**
     * Returns a color resource id, not a color value; resolve it through a Context, or use
     * getColorFromContext, before drawing with it.
     */
    public static int getColor(Color color) {
        switch (color) {
            case SUCCESS:
            case APPROVED:
            case ACTIVE:
            case PAID:
                return COLOR_SUCCESS;
            case DANGER:
            case DENIED:
            case DELETED:
            case DECLINED:
            case REJECTED:
                return COLOR_DANGER;
            case WARNING:
            case PENDING:
            case UPCOMING:
                return COLOR_WARNING;
            case MUTED:
            case CANCELED:
            case EXPIRED:
                return COLOR_MUTED;
            case PRIMARY:
            default:
                return COLOR_PRIMARY;
        }
    }

    public static int getColorFromContext(Color color) {
        return ContextCompat.getColor(App.get(), getColor(color));
    }

    public static int getColorForKey(String key) {
        // A null or empty key falls back to the primary color, as does any key not listed below.
        if (TextUtils.isEmpty(key)) {
            return COLOR_PRIMARY;
        }

        // Matching ignores case, so "Paid" and "PAID" both give the success color.
        switch (key.toLowerCase()) {
            case "success":
            case "approved":
            case "active":
            case "paid":
                return COLOR_SUCCESS;
            case "danger":
            case "denied":
            case "deleted":
            case "declined":
            case "rejected":
                return COLOR_DANGER;
            case "warning":
            case "pending":
            case "upcoming":
                return COLOR_WARNING;
            case "muted":
            case "canceled":
            case "expired":
                return COLOR_MUTED;
            case "primary":
            default:
                return COLOR_PRIMARY;
        }
    }
}

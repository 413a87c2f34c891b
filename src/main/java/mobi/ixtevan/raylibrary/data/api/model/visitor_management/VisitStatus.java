package mobi.ixtevan.raylibrary.data.api.model.visitor_management;

import android.content.Context;

import androidx.core.content.ContextCompat;

import mobi.ixtevan.raylibrary.utils.StatusUtils;

/**
 * The state of a visit request, with the value the server sends in the visit's "status".
 */
public enum VisitStatus {
    PENDING("pending"),
    APPROVED("approved"),
    REJECTED("rejected"),
    CANCELED("canceled"),
    EXPIRED("expired");

    private final String statusValue;

    VisitStatus(String statusValue) {
        this.statusValue = statusValue;
    }

    public String getStatusValue() {
        return statusValue;
    }

    /**
     * The colour of the status text as a colour int. A rejected visit that may still be edited and
     * resubmitted shows the warning colour instead of the danger one.
     */
    public int getStatusColor(Context context, boolean canResubmit) {
        StatusUtils.Color color;
        switch (this) {
            case APPROVED:
                color = StatusUtils.Color.APPROVED;
                break;
            case PENDING:
                color = StatusUtils.Color.PENDING;
                break;
            case REJECTED:
                color = canResubmit ? StatusUtils.Color.WARNING : StatusUtils.Color.REJECTED;
                break;
            case CANCELED:
                color = StatusUtils.Color.CANCELED;
                break;
            case EXPIRED:
            default:
                color = StatusUtils.Color.EXPIRED;
                break;
        }
        return ContextCompat.getColor(context, StatusUtils.getColor(color));
    }

    /**
     * Matches ignoring case; "cancelled" is read as CANCELED. A missing or unknown value gives
     * null.
     */
    public static VisitStatus fromValue(String value) {
        if (value == null) {
            return null;
        }
        String normalized = value.trim().toLowerCase();
        if (normalized.equals("cancelled")) {
            return CANCELED;
        }
        for (VisitStatus status : values()) {
            if (status.statusValue.equals(normalized)) {
                return status;
            }
        }
        return null;
    }
}

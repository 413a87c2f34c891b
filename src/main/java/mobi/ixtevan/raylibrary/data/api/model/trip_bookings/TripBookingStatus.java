/*
 * Pairs each booking state with its exact wire string so fromString can turn server text into a
 * constant and getValue can turn it back.
 */
package mobi.ixtevan.raylibrary.data.api.model.trip_bookings;

/**
 * A booking's "status" as the trip server sends it.
 */
public enum TripBookingStatus {

    NONE(""),
    PENDING_CONFIRMATION("not-confirmed"),
    CONFIRMED("confirmed"),
    CHECKED_IN("checked-in"),
    CHECKED_OUT("checked-out"),
    CANCELED("canceled"),
    NO_SHOW("no-show");

    private final String value;

    TripBookingStatus(String value) {

        this.value = value;
    }

    /**
     * Compares case-sensitively in declaration order, so null, "" and any unknown text all give
     * NONE; for example "Confirmed" gives NONE, not CONFIRMED.
     */
    public static TripBookingStatus fromString(String text) {

        for (TripBookingStatus status : TripBookingStatus.values()) {

            if (status.getValue().equals(text)) {

                return status;
            }
        }

        return NONE;
    }

    public String getValue() {

        return value;
    }
}

package mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.listing;

/**
 * The three tabs of My Trips, in tab order. TripBookingsFragment maps exactly these three.
 */
public enum TripBookingsCategory {
    CURRENT,
    UPCOMING,
    PAST
}

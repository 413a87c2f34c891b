/*
 * Builds the network requests for the listing screen: a temporary login whose response carries a
 * token, and a bookings request picked by category. Each Single runs its work on the io scheduler
 * and delivers on the Android main thread, so presenter callbacks can update views directly. It
 * keeps no state and creates fresh request objects on each call.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mobi.ixtevan.raylibrary.data.api.requests.iot.TempIoTLoginApiRequest;
import mobi.ixtevan.raylibrary.data.api.requests.trip_bookings.GetTripBookingsApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.listing.TripBookingsCategory;

public class TripBookingsPerCategoryInteractor implements TripBookingsPerCategoryContract.Interactor {

    public TripBookingsPerCategoryInteractor() {

    }

    @Override
    public Single<ApiResponse> tempLogin() {
        TempIoTLoginApiRequest apiRequest = new TempIoTLoginApiRequest();
        // Moving the call to io keeps the network off the main thread, and observing on the main
        // thread lets the subscriber touch UI.
        return apiRequest
                .login()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> fetchBookings(String token,
                                             TripBookingsCategory category) {
        GetTripBookingsApiAccess apiAccess = new GetTripBookingsApiAccess();
        // CURRENT and UPCOMING map to their own endpoints. PAST and any other value fall through
        // to past bookings. A null category makes the enum switch throw NullPointerException.
        switch (category) {
            case CURRENT:
                return apiAccess
                        .getCurrentBookings(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

            case UPCOMING:
                return apiAccess
                        .getUpcomingBookings(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

            case PAST:
            default:
                return apiAccess
                        .getPastBookings(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        }

    }

}

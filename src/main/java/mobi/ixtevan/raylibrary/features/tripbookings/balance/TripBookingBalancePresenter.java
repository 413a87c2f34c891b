/*
 * Loads the balance for one booking and picks which part of it to show. Starting the view shows
 * the loader and chains two requests: a login that stores a token, then the balance request that
 * uses it, and a failure in either step shows the error view. processBalance then shows the
 * assigned room whose id matches roomId, or else the unassigned room type whose id matches
 * roomTypeId, or else the booking totals alone. All subscriptions go into one CompositeDisposable,
 * which onViewStopped disposes.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.balance;

import io.reactivex.disposables.CompositeDisposable;

import mobi.ixtevan.raylibrary.base.RayApiPresenter;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingBalance;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingBalanceDetails;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingBalanceRoom;
import mobi.ixtevan.raylibrary.data.api.responses.iot.TempIoTLoginApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.GetTripBookingBalanceApiResponse;

public class TripBookingBalancePresenter extends RayApiPresenter implements TripBookingBalanceContract.Presenter {

    /**
     * Once disposed, the composite also disposes anything added later, so after onViewStopped a
     * reload starts no working request.
     */
    private final CompositeDisposable compositeDisposable;
    private final TripBookingBalanceContract.Interactor interactor;

    private TripBookingBalanceContract.View view;

    private final String strCurrency;

    private final String roomTypeId;
    private final String roomId;

    private String roomBookingRequestId;
    /**
     * The login response fills this and the balance request needs it; a reload clears it so that a
     * fresh token is fetched.
     */
    private String token;

    public TripBookingBalancePresenter(TripBookingBalanceContract.Interactor interactor, String roomBookingRequestId, String roomTypeId, String roomId) {
        strCurrency = "\u20ac";
        compositeDisposable = new CompositeDisposable();

        this.interactor = interactor;

        this.roomBookingRequestId = roomBookingRequestId;
        this.roomTypeId = roomTypeId;
        this.roomId = roomId;
    }

    @Override
    public void onViewAttached(TripBookingBalanceContract.View view) {
        this.view = view;
        // Hands the presenter back to the view, so each side holds a reference to the other.
        this.view.setPresenter(this);
    }

    @Override
    public void onViewStarted() {
        view.showContentLoading();

        tempLogin();
    }

    @Override
    public void onViewStopped() {
        compositeDisposable.dispose();
    }

    @Override
    public void onReloadSelected() {
        token = null;

        tempLogin();
    }

    // region data

    private void tempLogin() {
        view.showContentLoading();

        // The callback gets either a response or an error; a non-null throwable means the login
        // failed, and the chain stops there.
        compositeDisposable.add(interactor.tempLogin().subscribe((apiResponse, t) -> {
            if (t != null)
                view.showContentError();
            else {
                TempIoTLoginApiResponse response = (TempIoTLoginApiResponse) apiResponse;

                token = response.getToken();

                // The balance request is issued only after the token is stored, so it uses the
                // token from this login.
                getDetailedBalance();
            }
        }));
    }

    private void getDetailedBalance() {
        view.showContentLoading();

        compositeDisposable.add(interactor.getBookingBalance(token, roomBookingRequestId).subscribe((apiResponse, t) -> {
            if (t != null)
                view.showContentError();
            else
                processBalance((GetTripBookingBalanceApiResponse) apiResponse);
        }));
    }

    /**
     * A null response, or a response without a balance, shows the error view.
     */
    private void processBalance(GetTripBookingBalanceApiResponse response) {
        if (response != null && response.getBalance() != null) {
            TripBookingBalance balance = response.getBalance();

            TripBookingBalanceDetails details = balance.getBalanceDetails();

            // full for booking
            if (roomId != null) {
                for (TripBookingBalanceRoom room : balance.getArrayAssignedRooms()) {
                    String id = room.getRoomId();
                    if (id != null && id.equals(roomId)) {
                        view.showContent(details, room, "\u20ac");
                        return;
                    }
                }
            }
            if (roomTypeId != null) {
                // Unassigned room types are matched on type id, when no assigned room matched.
                for (TripBookingBalanceRoom room : balance.getArrayUnassignedRoomTypes()) {
                    String id = room.getRoomTypeId();
                    if (id != null && id.equals(roomTypeId)) {
                        view.showContent(details, room, "\u20ac");
                        return;
                    }
                }
            }
            // When neither id matched, the totals are shown with no room, so the rates view is
            // cleared.
            if(details != null) { //only details
                view.showContent(details, null, "\u20ac");
            } else {
                view.showContentError();
            }
            // Every path above has called the view by this point.
            return;
        }

        view.showContentError();
    }

    // endregion
}

/*
 * Declares the view, presenter and interactor roles of the booking balance screen. The presenter
 * asks the interactor for a login token, then for the balance with that token, and reports
 * loading, error or content to the view. Both interactor calls return a generic ApiResponse that
 * the presenter casts to the concrete response type.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.balance;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.base.BaseView;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingBalanceDetails;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingBalanceRoom;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

public class TripBookingBalanceContract {

    public interface View extends BaseView<Presenter> {
        void showContentLoading();

        void showContentError();

        void showContent(TripBookingBalanceDetails balanceDetails, TripBookingBalanceRoom room, String strCurrency);
    }

    public interface Presenter extends BasePresenter<View> {
        // control
        void onReloadSelected();
    }

    public interface Interactor {
        /**
         * The result carries the token that getBookingBalance needs.
         */
        public Single<ApiResponse> tempLogin();

        public Single<ApiResponse> getBookingBalance(String token, String roomBookingRequestId);
    }
}

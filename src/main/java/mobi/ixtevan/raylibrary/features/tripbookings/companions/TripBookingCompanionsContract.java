/*
 * Defines the three roles of the guest screen. The interactor makes the network calls, the
 * presenter holds the tenant list and reacts to user events, and the view renders states and
 * dialogs. Each interactor call returns a Single of ApiResponse, which the presenter casts to the
 * concrete response type.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.companions;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.base.BaseView;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingTenant;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

public class TripBookingCompanionsContract {

    public interface Interactor {
        /**
         * Provides the token that the addition and removal calls take as their first argument.
         */
        Single<ApiResponse> tempLogin();
        Single<ApiResponse> requestCompanionAddition(String strToken,
                                                     String strRoomBookingId,
                                                     String strEmail);
        Single<ApiResponse> removeCompanion(String strToken,
                                            String strRoomBookingId,
                                            String strEmail);
    }

    public interface Presenter extends BasePresenter<View> {

        /**
         * Count and positional access to the tenant list. The presenter returns null for a
         * position outside the list.
         */
        int getCompanionsCount();
        TripBookingTenant getCompanionAt(int intPosition);

        void onAddNewCompanionSelected();
        void onAddNewCompanionRequested(String strEmail);

        /**
         * Removal takes two steps. Selecting a position asks the view for confirmation, and
         * confirming by email runs the request.
         */
        void onRemoveCompanionSelected(int intPosition);
        void onRemoveCompanionConfirmed(String strEmail);
    }

    public interface View extends BaseView<Presenter> {

        void showEmptyList();
        void showContentError();
        void showContent();

        void showOperationInProgress();
        void clearOperationInProgress();

        void openCompanionAdditionScreen();
        void closeCompanionAdditionScreen();

        void showCompanionRemovalConfirmation(String strEmail);
        void displayOperationResultMessage(boolean isSuccess,
                                           String strMesage);

        void setResultFlagOnFinish();
    }
}

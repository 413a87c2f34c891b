package mobi.ixtevan.raylibrary.features.visitor_management.submitted_visit_request;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.base.BaseView;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;

/**
 * Contract between the submitted visit request screen and its presenter.
 */
public class SubmittedVisitRequestContract {

    public interface View extends BaseView<Presenter> {

        void showContentLoading();

        void showContentError();

        void showContentData();

        void onCancelCompleted();

        void showCancellationDialog();

        void setVisitData(Visit visit);

        void setTermsAndConditions(String termsAndConditionsText);

        /**
         * True when the stored visit should be refreshed from the server.
         */
        boolean updateInBackground();
    }

    public interface Presenter extends BasePresenter<View> {

        void cancelClicked();

        void cancelDialogAccepted(int visitId);
    }
}

package mobi.ixtevan.raylibrary.features.visitor_management.add_visit;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.base.BaseView;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VisitManagementSettings;

/**
 * Contract between the add (or resubmit) visit screen and its presenter.
 */
public class AddVisitContract {

    public interface View extends BaseView<Presenter> {

        /**
         * Shows the form with the terms and the purpose field as the settings say.
         */
        void showContent(VisitManagementSettings settings);

        void showContentLoading();

        void showContentError();

        void addVisitCompleted();

        /**
         * Fills the form from a stored visit, e.g. one being resubmitted.
         */
        void setVisitData(Visit visit);
    }

    public interface Presenter extends BasePresenter<View> {

        void addVisitClicked(Visit visit);

        boolean canSubmitVisit(Visit visit);
    }
}

/*
 * Defines the MVP pair for the My Forms screen. The View holds the screen steps and the accessors
 * the presenter reads to build a request. The Presenter's getSubmittedList fetches one page and
 * delivers it to setForms.
 */
package mobi.ixtevan.raylibrary.features.forms.myforms;

import android.app.Activity;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.object.Feature;

public interface MyFormsContract {

    interface View {
        void resetValues();

        void setFormsAdapter();

        void checkReceivedLayout();

        void setArchiveButton();

        void setForms(Object result, String valueSearch);

        Feature getFeature();

        boolean isReceived();

        Activity getActivity();
    }

    interface Presenter extends BasePresenter<View> {
        void getSubmittedList(final String valueSearch, int currentPage, Boolean isSilent);
    }
}

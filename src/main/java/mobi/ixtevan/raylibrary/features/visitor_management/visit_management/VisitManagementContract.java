/*
 * Pairs the visit list view with its presenter: the presenter owns the list items and hands them
 * to an adapter by position and count, while the view only switches between loading, loaded, error
 * and empty states.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.visit_management;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.base.BaseView;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.listing.items.VisitListItem;

public class VisitManagementContract {

    public interface View extends BaseView<Presenter> {

        void setContentLoaded();

        void showContentLoading();

        void showContentError();

        void showEmptyList();
    }

    public interface Presenter extends BasePresenter<View> {

        VisitListItem getListItemAtPosition(int position);

        int getListItemsCount();

        void refreshList();

        void onFilterInputChanged(String text);
    }
}

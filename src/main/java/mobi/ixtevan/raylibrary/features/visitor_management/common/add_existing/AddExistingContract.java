/*
 * Contract for a paged picker of existing visitors and vehicles. The presenter keeps the list
 * items and the view reads them by count and position. The interactor loads either kind by offset
 * as a single async ApiResponse.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing;

import io.reactivex.Single;

import java.util.List;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.base.BaseView;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items.ExistingListItem;

public class AddExistingContract {

    public interface View extends BaseView<Presenter> {

        void showList();

        void showEmptyList();

        void renderList();

        /**
         * Called with the range of rows a newly loaded page added, so only rows positionStart
         * through positionStart + itemCount - 1 need refreshing.
         */
        void showNextPageContent(int positionStart, int itemCount);

        void showContentLoading();

        void showContentError();

        List<Visitor> getSelectedVisitors();

        List<Vehicle> getSelectedVehicles();

    }

    public interface Presenter extends BasePresenter<View> {

        int getListItemsCount();

        ExistingListItem getListItemAtPosition(int position);

    }

    public interface Interactor {

        Single<ApiResponse> getVehicles(int offset);

        Single<ApiResponse> getVisitors(int offset);

    }

}

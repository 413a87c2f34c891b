package mobi.ixtevan.raylibrary.features.all_requests;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.data.api.model.all_requests.Submission;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * MVP roles of the all-requests screen: the Presenter pages through the Interactor's submissions
 * and hands each page to the View.
 */
public interface AllRequestsContract {

    interface View {

        void showContentList();

        void showContentLoading();

        void showContentError();

        void showEmptyList();

        /**
         * One more page, to be appended; hasMore tells whether a further page exists.
         */
        void onSubmissionsReceived(ArrayList<Submission> submissions, boolean hasMore);

        void onScrollToTop();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Asks for the next page when there is one and none is already on its way.
         */
        void onListScrolledToBottom();
    }

    interface Interactor {

        /**
         * Page numbers start at 1; count is the page size.
         */
        Single<ApiResponse> getAllSubmissions(int count, int page);
    }
}

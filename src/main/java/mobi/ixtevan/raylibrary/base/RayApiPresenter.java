package mobi.ixtevan.raylibrary.base;

import mobi.ixtevan.raylibrary.data.api.apiwrappers.ApiErrorHandler;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorResponse;

/**
 * Base of the presenters that call the REST API: a failed call is shown by the presenter's view.
 */
public abstract class RayApiPresenter {

    /**
     * Hands the failure to the view's handleApiErrorResponseByType (see BaseActivity). A
     * throwable that is not yet an ApiErrorResponse is mapped by ApiErrorHandler first; nothing is
     * shown when it maps to nothing or when the view shows no API errors.
     */
    protected void processApiErrorByType(BaseView<?> view, Throwable throwable) {
        if (!(view instanceof BaseApiView)) return;
        ApiErrorResponse errorResponse = throwable instanceof ApiErrorResponse
                ? (ApiErrorResponse) throwable
                : ApiErrorHandler.getErrorResponse(throwable);
        if (errorResponse != null) {
            ((BaseApiView) view).handleApiErrorResponseByType(errorResponse);
        }
    }
}

package mobi.ixtevan.raylibrary.data.api.apiwrappers;

import io.reactivex.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;

import mobi.ixtevan.raylibrary.base.BaseApiView;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorResponse;

/**
 * Observer of one API call: a result goes to onApiSuccess; a failure is shown by the view (when it
 * is still there and the failure is one to show, see ApiErrorHandler), then onApiError runs. The
 * view is held weakly so a pending call doesn't keep it alive; it may be null.
 */
public abstract class SingleApiWrapper<T> extends DisposableSingleObserver<T> {

    private final WeakReference<BaseApiView> viewWeakRef;

    public SingleApiWrapper(BaseApiView view) {
        viewWeakRef = new WeakReference<>(view);
    }

    @Override
    public void onSuccess(T response) {
        onApiSuccess(response);
    }

    protected abstract void onApiSuccess(T response);

    @Override
    public void onError(Throwable throwable) {
        ApiErrorResponse errorResponse = throwable instanceof ApiErrorResponse
                ? (ApiErrorResponse) throwable
                : ApiErrorHandler.getErrorResponse(throwable);
        BaseApiView view = viewWeakRef.get();
        if (view != null && errorResponse != null) {
            view.handleApiErrorResponseByType(errorResponse);
        }
        onApiError();
    }

    /**
     * Runs after any failure; empty by default.
     */
    protected void onApiError() {
    }
}

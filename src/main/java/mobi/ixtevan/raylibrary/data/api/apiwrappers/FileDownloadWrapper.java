/*
 * An RxJava single observer that saves a downloaded response body to a file and reports the
 * outcome. onSuccess copies the stream through outputResponseBody. A file is passed to the
 * subclass's onApiSuccess. A null result shows a generic BAD_RESPONSE error on the view and then
 * calls onApiError. onError classifies the throwable with ApiErrorHandler, and onApiError runs on
 * every failure path. The view is held only weakly, so errors are shown only while it has not been
 * collected.
 */
package mobi.ixtevan.raylibrary.data.api.apiwrappers;

import android.text.TextUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.BaseApiView;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorDialogData;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorResponse;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorType;

import okhttp3.ResponseBody;

public abstract class FileDownloadWrapper extends DisposableSingleObserver<ResponseBody> {
    /**
     * A weak reference, so the observer does not keep the view alive; each use checks get() for
     * null first.
     */
    private final WeakReference<BaseApiView> viewWeakRef;
    private final String fileName;
    /**
     * saveToPath takes precedence over saveToCache. With neither set, the file goes to the app's
     * external files directory.
     */
    private boolean saveToCache = false;
    private String saveToPath = null;

    public FileDownloadWrapper(BaseApiView view, String fileName) {
        viewWeakRef = new WeakReference<>(view);
        this.fileName = fileName;
    }

    /**
     * The path is joined to fileName by plain string concatenation, so it needs a trailing
     * separator: "docs/" + "a.pdf" gives "docs/a.pdf", but "docs" gives "docsa.pdf".
     */
    public FileDownloadWrapper(BaseApiView view, String fileName, String path) {
        viewWeakRef = new WeakReference<>(view);
        this.fileName = fileName;
        this.saveToPath = path;
    }

    public FileDownloadWrapper(BaseApiView view, String fileName, boolean saveToCache) {
        viewWeakRef = new WeakReference<>(view);
        this.fileName = fileName;
        this.saveToCache = saveToCache;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        File outputFile = outputResponseBody(responseBody);
        if (outputFile != null) {
            onApiSuccess(outputFile);
        } else {
            // The error is shown only if the view still exists, but onApiError below runs either
            // way.
            if (viewWeakRef.get() != null) {
                ApiErrorResponse errorResponse = new ApiErrorResponse(ApiErrorType.BAD_RESPONSE, new ApiErrorDialogData(App.get().getString(R.string.an_error_has_occurred)));
                viewWeakRef.get().handleApiErrorResponseByType(errorResponse);
            }
            onApiError();
        }
    }

    protected abstract void onApiSuccess(File outputFile);

    @Override
    public void onError(Throwable response) {
        BaseApiView view = viewWeakRef.get();
        // A null errorResponse, as after a 401, shows nothing, yet onApiError still runs.
        ApiErrorResponse errorResponse = ApiErrorHandler.getErrorResponse(response);

        if (view != null && errorResponse != null)
            view.handleApiErrorResponseByType(errorResponse);
        onApiError();
    }

    /**
     * A no-op hook that subclasses may override to react to any failure.
     */
    protected void onApiError() { }

    private File outputResponseBody(ResponseBody body) {
        try {
            File output;
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the app
            // directories.
            if (!TextUtils.isEmpty(saveToPath))
                output = new File(saveToPath + fileName);
            else {

                output = new File(saveToCache
                        ? App.get().getExternalCacheDir()
                        : App.get().getExternalFilesDir(null)
                        , fileName);
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks. For a 10,000-byte body where each read fills the
                // buffer, the reads return 4096, 4096, 1808 and then -1, which ends the loop.
                byte[] fileReader = new byte[4096];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(output);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                return output;
            } catch (IOException e) {
                // A partly written file is removed, so it is not later taken for a downloaded one.
                output.delete();
                return null;
            } finally {
                // Both streams are closed here. An IOException from close reaches the outer catch,
                // so the method then returns null even after a complete copy.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // Catches the IOExceptions thrown while closing the streams in the finally block.
            return null;
        }
    }
}

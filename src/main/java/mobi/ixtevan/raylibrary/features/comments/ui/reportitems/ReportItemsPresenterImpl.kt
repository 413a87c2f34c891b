package mobi.ixtevan.raylibrary.features.comments.ui.reportitems

import android.os.Handler
import android.os.Looper
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.ApiErrorHandler
import mobi.ixtevan.raylibrary.features.comments.model.CommentsRepository

/**
 * Sends the report through the repository's suspend call. Its result arrives on the main thread
 * and reaches the view only while the view is still shown.
 */
class ReportItemsPresenterImpl @Inject constructor(
    private val repo: CommentsRepository
) : ReportItemsContract.Presenter {

    private lateinit var view: ReportItemsContract.View
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Counts view starts, so the result of a report sent from an earlier view is dropped.
     */
    private var viewGeneration = 0
    private var isViewShown = false

    override fun onViewAttached(view: ReportItemsContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        viewGeneration++
        isViewShown = true
        view.setLoadingComplete()
    }

    override fun onViewStopped() {
        isViewShown = false
    }

    override fun submitReport(itemId: Int, commentId: Int?, reason: String) {
        view.setContentLoading()
        val generation = viewGeneration
        val report: suspend () -> Unit = { repo.submitReport(itemId, commentId, reason) }
        report.startCoroutine(Continuation(EmptyCoroutineContext) { result ->
            mainHandler.post {
                if (!isViewShown || generation != viewGeneration) return@post
                view.setLoadingComplete()
                result.onSuccess {
                    view.onReportSuccessful()
                }.onFailure { error ->
                    val errorResponse = ApiErrorHandler.getErrorResponse(error)
                    if (errorResponse != null) {
                        view.handleApiErrorResponseByType(errorResponse)
                    } else {
                        view.showMessage(R.string.error_again)
                    }
                }
            }
        })
    }
}

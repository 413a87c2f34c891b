package mobi.ixtevan.raylibrary.features.comments.ui.reportitems

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter

interface ReportItemsContract {

    interface View : BaseApiView {
        fun setContentLoading()
        fun setLoadingComplete()
        fun onReportSuccessful()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Reports the item (a post or a discussion), or its comment commentId when that is given,
         * for the reason typed or picked.
         */
        fun submitReport(itemId: Int, commentId: Int?, reason: String)
    }
}

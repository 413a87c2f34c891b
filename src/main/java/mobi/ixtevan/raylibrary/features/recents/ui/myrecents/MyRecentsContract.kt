/*
 * Declares the view and presenter sides of the full recents screen; the presenter pushes one
 * finished list through setRecents, or an error through setError.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.myrecents

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter

interface MyRecentsContract {

    interface View : BaseApiView {
        fun setContentLoading()

        /**
         * Month headers (String) and recents, as RecentsUtils.sortRecentsByTime builds them.
         */
        fun setRecents(recents: List<Any>)

        fun setError(errorMessage: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun updateLastOpenedRecent()
    }
}

package mobi.ixtevan.raylibrary.features.blockedusers.ui

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView

interface BlockedUsersContract {

    /**
     * A paged list screen: the presenter fills the adapter of recycler and asks for the next page
     * from onScrolledToBottom.
     */
    abstract class View : BaseFragment(), BaseApiView {
        abstract val recycler: RecyclerWithLoaderView
        abstract fun onScrolledToBottom()
        abstract fun notifyUserUnblocked(unblockedUserId: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun onScrolledToBottom()
        fun unblockUser(blockedUserId: Int)
    }
}

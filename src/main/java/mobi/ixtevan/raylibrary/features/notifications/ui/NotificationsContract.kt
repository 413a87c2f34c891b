package mobi.ixtevan.raylibrary.features.notifications.ui

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.features.notifications.model.Notification

interface NotificationsContract {

    interface View : BaseApiView {
        fun setContentLoading()

        /**
         * The whole stored list, newest first; an empty list shows the empty state.
         */
        fun setNotifications(notifications: List<Notification>)
    }

    interface Presenter : BasePresenter<View> {
        fun markNotificationsAsRead()
    }
}

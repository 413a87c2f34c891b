/*
 * Loads notifications for the screen. The API fetch writes its results into the local store, and a
 * separate subscription to that store is what feeds the view. Every subscription goes into one
 * CompositeDisposable, which is cleared on each start and on stop. onViewAttached must run before
 * any other method, since view is lateinit.
 */
package mobi.ixtevan.raylibrary.features.notifications.ui

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.notifications.api.GetNotificationsResponse
import mobi.ixtevan.raylibrary.features.notifications.api.MarkNotificationsAsReadResponse
import mobi.ixtevan.raylibrary.features.notifications.model.NotificationsRepository

class NotificationsPresenterImpl @Inject constructor(
        private val repo: NotificationsRepository,
        private val disposable: CompositeDisposable) : NotificationsContract.Presenter {

    private lateinit var view: NotificationsContract.View

    override fun onViewAttached(view: NotificationsContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        // Clearing first keeps repeated starts, such as refreshes, from stacking subscriptions.
        disposable.clear()
        view.setContentLoading()
        disposable.add(repo.updateNotificationsFromApi()
                .subscribeWith(object : SingleApiWrapper<GetNotificationsResponse>(null) {
                    override fun onApiSuccess(response: GetNotificationsResponse) {
                        if (!response.items.isEmpty()) {
                            for (notification in response.items) {
                                val userNotification = notification.userNotification
                                // A notification without a userNotification is stored as unread.
                                notification.isRead = if (userNotification == null) false else userNotification.isRead
                            }
                            // An empty response writes nothing, which leaves the stored list as it
                            // was.
                            repo.updateNotifications(response.items)
                        }
                    }
                }))

        disposable.add(repo.getNotifications()
                .subscribe(
                        { /*onNext*/
                            view.setNotifications(it)
                        },
                        { /*onError*/
                            // An error shows as an empty list, which the fragment turns into the
                            // no-notifications message.
                            view.setNotifications(emptyList())
                        }))
    }

    override fun onViewStopped() {
        disposable.clear()
    }

    override fun markNotificationsAsRead() {
        // Shares the disposable, so a later onViewStarted or onViewStopped cancels a request that
        // is still in flight.
        disposable.add(repo.markNotificationsAsRead()
                .subscribeWith(object : SingleApiWrapper<MarkNotificationsAsReadResponse>(null) {
                    override fun onApiSuccess(response: MarkNotificationsAsReadResponse) {
                    }
                }))
    }
}

/*
 * Joins the local notifications store and the remote API for the notifications feature. Reads come
 * from the DAO as a stream delivered on the main thread. The API fetch stays on the IO scheduler
 * so its results can be written back through the update methods, which start their own background
 * work and return nothing. Marking as read goes only to the API.
 */
package mobi.ixtevan.raylibrary.features.notifications.model

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.notifications.api.GetNotificationsResponse
import mobi.ixtevan.raylibrary.features.notifications.api.MarkNotificationsAsReadResponse
import mobi.ixtevan.raylibrary.features.notifications.api.NotificationsService
import mobi.ixtevan.raylibrary.features.notifications.database.dao.NotificationsDao

@FeatureScope
class NotificationsRepository @Inject constructor(private val service: NotificationsService, private val dao: NotificationsDao) {

    fun getNotifications(): Flowable<List<Notification>> {
        return dao.getNotificationsDistinct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateNotification(notification: Notification): Unit {
        // Subscribed here instead of returned, so the write starts at once on the IO scheduler and
        // callers get no completion signal.
        Completable.fromAction { dao.updateNotification(notification) }
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                })
    }

    fun updateNotifications(notifications: List<Notification>): Unit {
        // Same pattern as updateNotification, but for a whole list in one DAO call.
        Completable.fromAction { dao.updateNotifications(notifications) }
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                })
    }

    fun updateNotificationsFromApi(): Single<GetNotificationsResponse> {
        return service
                .getNotifications(100/*get 100 items from user's notifications*/)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
    }

    fun markNotificationsAsRead(): Single<MarkNotificationsAsReadResponse> {
        return service
                .markNotificationsRead()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}

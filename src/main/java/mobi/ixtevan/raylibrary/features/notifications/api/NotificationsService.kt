package mobi.ixtevan.raylibrary.features.notifications.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationsService {

    /**
     * The user's latest notifications in the active domain, newest first, at most perPage of them.
     */
    @GET("v1/Notifications/GetNotifications")
    fun getNotifications(@Query("per_page") perPage: Int): Single<GetNotificationsResponse>

    /**
     * Marks every notification of the user as read on the server.
     */
    @POST("v1/Notifications/MarkAsRead")
    fun markNotificationsRead(): Single<MarkNotificationsAsReadResponse>
}

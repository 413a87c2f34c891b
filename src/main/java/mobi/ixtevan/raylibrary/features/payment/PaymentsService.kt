/*
 * Declares the Retrofit endpoints the payment presenters call, each returning an RxJava Single of
 * the parsed response. Paths are relative to the base URL. POST endpoints take a raw JsonObject
 * body, while card listing and deletion pass domain and card ids as query parameters.
 */
package mobi.ixtevan.raylibrary.features.payment

import com.google.gson.JsonObject

import io.reactivex.Single

import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentsService {

    @POST("api/v1/Payments/AuthenticateWith3DS")
    fun authenticate3DS(@Body body: JsonObject): Single<PaymentsResponse>

    @POST("web/v1/Payments/Pay")
    fun payWithCard(@Body body: JsonObject): Single<PaymentsResponse>

    @GET("api/v2/Payments/GetCards")
    fun getCardsV2(@Query("domain_id") domainId: String): Single<GetCardsResponse>

    @GET("api/v2/Payments/deleteCard")
    fun deleteCard(
        @Query("card_id") cardId: String,
        @Query("domain_id") domainId: String
    ): Single<EditDeleteResponse>
}

package mobi.ixtevan.raylibrary.features.profile.api

import com.google.gson.JsonObject
import io.reactivex.Single
import mobi.ixtevan.raylibrary.features.authentication.model.LoginRegisterResponse
import mobi.ixtevan.raylibrary.features.profile.model.UserProfile
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProfileService {

    /**
     * Body: image, fname, lname, email, phone, about, fields. Answers {"user": {...}}.
     */
    @POST("v1/Profile/UpdateProfile")
    fun updatedProfile(@Body body: JsonObject): Single<JsonObject>

    /**
     * Answers {"user": {...}, "static_fields": [...], "dynamic_fields": [...]}.
     */
    @GET("v1/Profile/GetProfileDynamicFields")
    fun getProfileDynamicFields(@Query("user_id") userId: Int): Single<JsonObject>

    /**
     * Body as updatedProfile, plus phone_number and, when given, referral_code.
     */
    @POST("v1/Profile/CompleteRegistration")
    fun completeRegistration(@Body body: JsonObject): Single<LoginRegisterResponse>

    @GET("v1/Profile/GetProfile")
    fun getProfile(@Query("user_id") userId: Int): Single<UserProfile>
}

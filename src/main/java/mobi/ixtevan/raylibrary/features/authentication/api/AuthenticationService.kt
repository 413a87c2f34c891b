package mobi.ixtevan.raylibrary.features.authentication.api

import io.reactivex.Single
import mobi.ixtevan.raylibrary.features.authentication.model.GetReferralCodeResponse
import mobi.ixtevan.raylibrary.features.authentication.model.ResendOTPResponse
import mobi.ixtevan.raylibrary.features.authentication.model.ValidatePhoneNumberResponse
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.Gift
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Phone-number authentication. The POST calls send form fields; a null field is left out.
 */
interface AuthenticationService {

    @GET("v1/Referrals/GetBenefits")
    fun getBenefits(): Single<List<Gift>>

    @GET("v1/Referrals/CheckReferralCode")
    fun checkReferralCode(
        @Query("referral_code") referralCode: String
    ): Single<GetReferralCodeResponse>

    @FormUrlEncoded
    @POST("v1/Authentication/ValidatePhoneNumber")
    fun validatePhoneNumber(
        @Field("phone_number") phoneNumber: String
    ): Single<ValidatePhoneNumberResponse>

    @FormUrlEncoded
    @POST("v1/Authentication/ResendOTP")
    fun resendOTP(
        @Field("phone_number") phoneNumber: String,
        @Field("otp_session_uuid") otpSessionUuid: String
    ): Single<ResendOTPResponse>

    /**
     * A wrong code is answered with HTTP 401.
     */
    @FormUrlEncoded
    @POST("v1/Authentication/Login")
    fun loginUser(
        @Field("phone_number") phoneNumber: String,
        @Field("code") code: String
    ): Single<ResponseBody>

    @FormUrlEncoded
    @POST("v1/Authentication/Register")
    fun registerUser(
        @Field("phone_number") phoneNumber: String,
        @Field("code") code: String
    ): Single<ResponseBody>

    /**
     * Answers as loginUser. A wrong email or password is answered with HTTP 400 and the server's
     * message.
     */
    @FormUrlEncoded
    @POST("v1/Authentication/LoginWithEmail")
    fun loginWithEmail(
        @Field("email") email: String,
        @Field("password") password: String
    ): Single<ResponseBody>

    /**
     * secondCode comes from the WhatsApp link, whatsAppCode is the code this app generated and
     * sent in the WhatsApp message.
     */
    @FormUrlEncoded
    @POST("v1/Authentication/LoginWithWhatsApp")
    fun loginWithWhatsApp(
        @Field("phone_number") phoneNumber: String,
        @Field("second_code") secondCode: String,
        @Field("whatsapp_code") whatsAppCode: String?
    ): Single<ResponseBody>
}

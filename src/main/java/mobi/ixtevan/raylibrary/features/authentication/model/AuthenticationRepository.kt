/*
 * Wraps each authentication service call in the same threading: the request runs on the RxJava IO
 * scheduler and its result or error is delivered on the Android main thread, so presenters can
 * touch views in their callbacks. Each method forwards its arguments unchanged and returns a
 * Single that does nothing until subscribed; disposing that subscription is left to the caller.
 * Login and registration calls return a raw ResponseBody that callers parse themselves.
 */
package mobi.ixtevan.raylibrary.features.authentication.model

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.authentication.api.AuthenticationService
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.Gift
import okhttp3.ResponseBody

/**
 * One instance per authentication subcomponent, sharing the single service built in the module.
 */
@FeatureScope
class AuthenticationRepository @Inject constructor(private val authenticationService: AuthenticationService) {

    fun getBenefits(): Single<List<Gift>> {
        return authenticationService.getBenefits()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkReferralCode(referralCode: String): Single<GetReferralCodeResponse> {
        return authenticationService.checkReferralCode(referralCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun validatePhoneNumber(phoneNumber: String): Single<ValidatePhoneNumberResponse> {
        return authenticationService.validatePhoneNumber(phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The session uuid ties the resend to the OTP session the server opened when the number was
     * validated.
     */
    fun resendOTP(phoneNumber: String, otpSessionUuid: String): Single<ResendOTPResponse>{
        return authenticationService.resendOTP(phoneNumber, otpSessionUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loginUser(phoneNumber: String, code: String): Single<ResponseBody> {
        return authenticationService.loginUser(phoneNumber, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loginWithEmail(email: String, password: String): Single<ResponseBody> {
        return authenticationService.loginWithEmail(email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun registerUser(phoneNumber: String,code: String): Single<ResponseBody> {
        return authenticationService.registerUser(phoneNumber, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * whatsAppCode may be null and is passed through as is.
     */
    fun loginWithWhatsapp(
        phoneNumber: String,
        verificationCode: String,
        whatsAppCode: String?
    ): Single<ResponseBody> = authenticationService.loginWithWhatsApp(
        phoneNumber,
        verificationCode,
        whatsAppCode
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/*
 * Sends profile reads and writes through the injected ProfileService and returns Rx Singles. The
 * two write methods first pack their arguments into a Gson JsonObject. Every method applies the
 * same scheduling: the call runs on the IO scheduler and its result arrives on the Android main
 * thread. The class holds no state beyond the service.
 */
package mobi.ixtevan.raylibrary.features.profile.model

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.authentication.model.LoginRegisterResponse
import mobi.ixtevan.raylibrary.features.profile.api.ProfileService

@FeatureScope
class ProfileRepository @Inject constructor(private val service: ProfileService){

    /**
     * The body keys are image, fname, lname, email, phone and about, plus the fields array nested
     * as given; the JsonObject response is returned unparsed.
     */
    fun updateProfile(imagePath: String, fname: String, lname: String, email: String, phone: String, about: String, fieldsArray: JsonArray): Single<JsonObject> {
        val body = JsonObject()
        body.addProperty("image", imagePath)
        body.addProperty("fname", fname)
        body.addProperty("lname", lname)
        body.addProperty("email", email)
        body.addProperty("phone", phone)
        body.addProperty("about", about)
        body.add("fields", fieldsArray)

        // subscribeOn moves the network work to the IO pool, and observeOn delivers success or
        // error on the main thread, so subscribers can update views directly.
        return service.updatedProfile(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getProfileDynamicFields(userId: Int): Single<JsonObject> {
        return service.getProfileDynamicFields(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun completeRegistration(imagePath: String, fname: String, lname: String, email: String, phone: String, about: String, fieldsArray: JsonArray, referralCode: String): Single<LoginRegisterResponse> {
        val body = JsonObject()
        body.addProperty("image", imagePath)
        body.addProperty("fname", fname)
        body.addProperty("lname", lname)
        body.addProperty("email", email)
        body.addProperty("phone", phone)
        // The same phone value is sent under both phone and phone_number.
        body.addProperty("phone_number", phone)
        body.addProperty("about", about)
        body.add("fields", fieldsArray)
        // An empty referral code leaves the key out of the body rather than sending an empty
        // string.
        if (referralCode.isNotEmpty()) {
            body.addProperty("referral_code", referralCode)
        }

        return service.completeRegistration(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getUserProfile(userId: Int): Single<UserProfile> {
        return service.getProfile(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

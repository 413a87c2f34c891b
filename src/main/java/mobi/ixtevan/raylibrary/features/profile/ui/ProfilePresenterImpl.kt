package mobi.ixtevan.raylibrary.features.profile.ui

import android.util.Patterns
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.http.json.JSONObject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.Session
import mobi.ixtevan.raylibrary.activity.RayMediaPickerActivity
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity
import mobi.ixtevan.raylibrary.features.authentication.model.DynamicFieldFromApi
import mobi.ixtevan.raylibrary.features.authentication.model.LoginRegisterResponse
import mobi.ixtevan.raylibrary.features.authentication.model.StaticFieldFromApi
import mobi.ixtevan.raylibrary.features.profile.model.ProfileDynamicField
import mobi.ixtevan.raylibrary.features.profile.model.ProfileRepository
import mobi.ixtevan.raylibrary.`object`.User
import mobi.ixtevan.raylibrary.utils.S

/**
 * Edits the user's profile, or completes a new user's registration with the same form.
 */
class ProfilePresenterImpl @Inject constructor(
    private val disposable: CompositeDisposable,
    private val dynamicFieldsDisposable: CompositeDisposable,
    private val completeRegistrationDisposable: CompositeDisposable,
    private val repo: ProfileRepository
) : ProfileContract.Presenter {

    private lateinit var view: ProfileContract.View

    /**
     * The image the profile had when it was loaded; cleared by deleteProfileImage.
     */
    private var savedImage: String = ""

    override fun onViewAttached(view: ProfileContract.View) {
        this.view = view
    }

    /**
     * Nothing more to load: the fragment has already asked for the form's data through
     * getDynamicFields (editing) or setDynamicFields (completing a registration).
     */
    override fun onViewStarted() {}

    override fun onViewStopped() {
        // clear(), not dispose(), so the presenter still works if the view is built again.
        disposable.clear()
        dynamicFieldsDisposable.clear()
        completeRegistrationDisposable.clear()
    }

    override fun getDialogItems(): ArrayList<Int> = arrayListOf(
        RayMediaPickerActivity.MediaAction.CAMERA_TAKE.value,
        RayMediaPickerActivity.MediaAction.CAMERA_GALLERY.value
    )

    override fun getUserImage(): String {
        val picked = view.getUserImage()
        return if (picked.isNullOrEmpty()) savedImage else picked
    }

    override fun deleteProfileImage() {
        savedImage = ""
        view.setUserImage("")
    }

    /**
     * Names of the static fields the server's list marks required.
     */
    private var requiredFields: Set<String> = emptySet()

    override fun setStaticFields(staticFields: List<StaticFieldFromApi>?) {
        requiredFields = staticFields.orEmpty().filter { it.isRequired }.mapNotNull { it.name }.toSet()
    }

    override fun isRequired(fieldName: String): Boolean = fieldName in requiredFields

    /**
     * Every field the server's list marks required must be filled, and an email, when given, must
     * look like one. The phone is checked only where the user types it (not in the phone-number
     * login flow).
     */
    override val isDataValid: Boolean
        get() {
            var isValid = true
            isValid = checkRequired("fname", view.userFname, view::setUserFnameError) && isValid
            isValid = checkRequired("lname", view.userLname, view::setUserLnameError) && isValid
            isValid = checkRequired("about", view.userAbout, view::setUserAboutError) && isValid
            if (checkRequired("email", view.userEmail, view::setUserEmailError)) {
                if (view.userEmail.isNotBlank() && !Patterns.EMAIL_ADDRESS.matcher(view.userEmail.trim()).matches()) {
                    view.setUserEmailError(R.string.profile__invalid_email)
                    isValid = false
                }
            } else {
                isValid = false
            }
            if (!AppConfig.isLoginWithPhoneNumberFlow()) {
                isValid = checkRequired(null, view.userPhone, view::setUserPhoneError) && isValid
            }
            return isValid
        }

    /**
     * A null name is a field that is always required.
     */
    private fun checkRequired(fieldName: String?, value: String?, setError: (Int) -> Unit): Boolean {
        return if ((fieldName == null || isRequired(fieldName)) && value.isNullOrBlank()) {
            setError(R.string.profile__field_required)
            false
        } else {
            setError(-1)
            true
        }
    }

    override fun setDynamicFields(dynamicFields: List<DynamicFieldFromApi>?) {
        view.setUserInfo(S.prefs.userProfile)
        savedImage = S.prefs.userProfile?.profile?.image ?: ""
        view.setUserImage(savedImage)
        view.addDynamicFields(dynamicFields.orEmpty().map { ProfileDynamicField(it) })
    }

    /**
     * Loads the user and the community's profile fields from the server.
     */
    override fun getDynamicFields() {
        view.showLoader()
        dynamicFieldsDisposable.add(repo.getProfileDynamicFields(S.prefs.userID.toInt())
            .subscribeWith(object : SingleApiWrapper<JsonObject>(view) {
                override fun onApiSuccess(response: JsonObject) {
                    view.hideLoader()
                    setStaticFields(App.getAppComponent().customGson().fromJson(response.getAsJsonArray("static_fields"),
                        object : TypeToken<List<StaticFieldFromApi>>() {}.type))
                    val userJson = response.getAsJsonObject("user")
                    val user = if (userJson != null) User(JSONObject(userJson.toString())) else S.prefs.userProfile
                    view.setUserInfo(user)
                    savedImage = user?.profile?.image ?: ""
                    view.setUserImage(savedImage)
                    val fieldsJson = response.getAsJsonArray("dynamic_fields") ?: JsonArray()
                    val fields: List<DynamicFieldFromApi> = App.getAppComponent().customGson()
                        .fromJson(fieldsJson, object : TypeToken<List<DynamicFieldFromApi>>() {}.type)
                    view.addDynamicFields(fields.map { ProfileDynamicField(it) })
                }

                override fun onApiError() {
                    super.onApiError()
                    view.hideLoader()
                }
            }))
    }

    override fun updateProfile() {
        view.showLoader()
        disposable.add(repo.updateProfile(getUserImage(), view.userFname.orEmpty().trim(),
            view.userLname.orEmpty().trim(), view.userEmail.trim(), view.userPhone.orEmpty().trim(),
            view.userAbout.trim(), view.valuesInDynamicFields)
            .subscribeWith(object : SingleApiWrapper<JsonObject>(view) {
                override fun onApiSuccess(response: JsonObject) {
                    view.hideLoader()
                    // The saved user replaces the stored one, so the More tab shows the new name
                    // and photo.
                    response.getAsJsonObject("user")?.let {
                        S.prefs.userProfile = User(JSONObject(it.toString()))
                    }
                    view.showToast(R.string.profile__saved)
                }

                override fun onApiError() {
                    super.onApiError()
                    view.hideLoader()
                }
            }))
    }

    /**
     * On success the user is logged in and the saved registration state is cleared, so the next
     * start goes to the main screen.
     */
    override fun completeRegistration(phoneNumber: String?, referralCode: String, dynamicFieldsValues: JsonArray) {
        view.showLoader()
        completeRegistrationDisposable.add(repo.completeRegistration(getUserImage(),
            view.userFname.orEmpty().trim(), view.userLname.orEmpty().trim(), view.userEmail.trim(),
            phoneNumber.orEmpty(), view.userAbout.trim(), dynamicFieldsValues, referralCode)
            .subscribeWith(object : SingleApiWrapper<LoginRegisterResponse>(view) {
                override fun onApiSuccess(response: LoginRegisterResponse) {
                    response.user?.let {
                        val user = User(JSONObject(it.toString()))
                        S.prefs.userProfile = user
                        S.prefs.setUserID(App.get(), user.id.toString())
                    }
                    AuthenticationActivity.clearUserPassedOtpSession()
                    AuthenticationActivity.setUserRegistrationIncomplete(false)
                    S.prefs.setLastLoginTime(System.currentTimeMillis())
                    Session.get().isLoggedIn = true
                    S.prefs.setLoggedIn(App.get(), true)
                    view.hideLoader()
                    view.openHomeScreen()
                }

                override fun onApiError() {
                    super.onApiError()
                    view.hideLoader()
                }
            }))
    }
}

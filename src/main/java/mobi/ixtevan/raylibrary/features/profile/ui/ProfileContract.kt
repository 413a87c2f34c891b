package mobi.ixtevan.raylibrary.features.profile.ui

import androidx.annotation.StringRes
import com.google.gson.JsonArray
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.features.authentication.model.DynamicFieldFromApi
import mobi.ixtevan.raylibrary.features.authentication.model.StaticFieldFromApi
import mobi.ixtevan.raylibrary.`object`.DynamicFields.DynamicField
import mobi.ixtevan.raylibrary.`object`.User

interface ProfileContract {

    /**
     * The error setters take a string resource id, or -1 to clear the error.
     */
    interface View : BaseApiView {
        val userFname: String?
        val userLname: String?
        val userEmail: String
        val userPhone: String?
        val userAbout: String
        val valuesInDynamicFields: JsonArray
        fun setUserFnameError(errorMsg: Int)
        fun setUserLnameError(errorMsg: Int)
        fun setUserEmailError(errorMsg: Int)
        fun setUserPhoneError(errorMsg: Int)
        fun setUserAboutError(errorMsg: Int)
        fun setUserInfo(user: User?)
        fun setUserImage(imageUrl: String)

        /**
         * The image picked on this screen, or "" when none was picked.
         */
        fun getUserImage(): String?
        fun showToast(@StringRes msg: Int)
        fun addDynamicFields(dynamicFields: List<DynamicField>)
        fun openHomeScreen()
        fun showLoader()
        fun hideLoader()
    }

    interface Presenter : BasePresenter<View> {
        val isDataValid: Boolean
        fun getDialogItems(): ArrayList<Int>

        /**
         * The image the profile shows now: the one picked on this screen, else the saved one.
         */
        fun getUserImage(): String
        fun setDynamicFields(dynamicFields: List<DynamicFieldFromApi>?)

        /**
         * The server's list of the static fields (fname, lname, email, about): the form requires
         * those it marks required, and no others.
         */
        fun setStaticFields(staticFields: List<StaticFieldFromApi>?)
        fun isRequired(fieldName: String): Boolean
        fun getDynamicFields()
        fun completeRegistration(phoneNumber: String?, referralCode: String, dynamicFieldsValues: JsonArray)
        fun updateProfile()
        fun deleteProfileImage()
    }
}

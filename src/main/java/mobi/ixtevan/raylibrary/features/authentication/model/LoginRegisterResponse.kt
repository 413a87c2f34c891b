package mobi.ixtevan.raylibrary.features.authentication.model

import com.google.gson.JsonObject

/**
 * Body of login, register and complete-registration. user is kept as raw JSON because
 * object.User is built from a JSONObject.
 */
data class LoginRegisterResponse(
    val user: JsonObject?,
    val hasCompletedRegistration: Int,
    val staticFields: List<StaticFieldFromApi>?,
    val dynamicFields: List<DynamicFieldFromApi>?
)

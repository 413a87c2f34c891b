package mobi.ixtevan.raylibrary.features.profile.model

import mobi.ixtevan.raylibrary.features.authentication.model.DynamicFieldFromApi
import mobi.ixtevan.raylibrary.`object`.DynamicFields.DynamicField

/**
 * A community profile field as the form shows it: the api type (for example "text", "number",
 * "date", "dropdown"), the saved value and the choices of a dropdown.
 */
class ProfileDynamicField(fromApi: DynamicFieldFromApi) :
    DynamicField(fromApi.id, fromApi.name, fromApi.isRequired, false, true) {

    val type: String? = fromApi.type
    val value: String? = fromApi.value
    val options: List<String> = fromApi.options ?: emptyList()

    init {
        isActive = true
    }
}

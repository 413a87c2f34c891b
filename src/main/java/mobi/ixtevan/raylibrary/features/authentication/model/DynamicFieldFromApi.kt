package mobi.ixtevan.raylibrary.features.authentication.model

/**
 * A profile field defined by the community, as the login/register response lists it.
 */
data class DynamicFieldFromApi(
    val id: String?,
    val name: String?,
    val type: String?,
    val isRequired: Boolean,
    val value: String?,
    val options: List<String>?
)

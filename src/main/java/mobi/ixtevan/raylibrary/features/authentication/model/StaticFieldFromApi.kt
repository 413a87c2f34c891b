package mobi.ixtevan.raylibrary.features.authentication.model

/**
 * One of the fixed profile fields (fname, lname, email, about...) and whether it is required.
 */
data class StaticFieldFromApi(
    val name: String?,
    val isRequired: Boolean
)

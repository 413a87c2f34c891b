/*
 * Enumerates three login types: email, phone, or either of them.
 */
package mobi.ixtevan.raylibrary.appconfiguration.model

enum class LoginType {
    email,
    phone,
    email_or_phone
}

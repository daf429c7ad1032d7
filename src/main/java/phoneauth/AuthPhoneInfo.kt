/*
 * Immutable value holding a phone number together with a protocol name and its URL.
 */
package phoneauth

data class AuthPhoneInfo(
    val phoneNumber: String,
    val protocolName: String,
    val protocolUrl: String
)

package app.crypto

/**
 * Decrypts the bodies of the encrypted ("wmc") hosts for the request log. Their key and cipher are
 * not part of this copy, so nothing is decrypted: the answer is always null, and the log then shows
 * those bodies empty.
 */
object DecryptHelper {

    fun decrypt(text: String?): String? = null
}

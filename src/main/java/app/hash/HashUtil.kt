/*
 * Hashes a string with a named MessageDigest algorithm and returns the digest as lowercase hex
 * with two characters per byte. The input is encoded with Kotlin's default UTF-8. If the algorithm
 * is unavailable, the error is logged and an empty string is returned. md5Digest can shorten its
 * result to the middle 16 characters. The other functions are thin wrappers that pick an algorithm
 * name.
 */
package app.hash

import android.util.Log
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HashUtil {

    @JvmStatic
    @JvmOverloads
    fun md5Digest(input: String, isByte16: Boolean = false): String {
        return try {
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(input.toByteArray())
            val bytes = messageDigest.digest()
            val stringBuffer = StringBuffer()
            bytes.forEach {
                // Masking with 0xFF keeps negative bytes from sign-extending: -1 gives "ff", and
                // 10 gives "a", which is padded to "0a".
                val hex = Integer.toHexString(0xFF and it.toInt())
                if (hex.length < 2) stringBuffer.append(0)
                stringBuffer.append(hex)
            }

            if (isByte16) {
                // Keeps characters 8 to 23 of the 32-character MD5 hex.
                stringBuffer.toString().substring(8, 24)
            } else {
                stringBuffer.toString()
            }
        } catch (e: NoSuchAlgorithmException) {
            Log.e(javaClass.simpleName, e.message ?: "")
            ""
        }
    }

    @JvmStatic
    @JvmOverloads
    fun sha1Digest(input: String, isSha1: Boolean = false): String {
        // The chosen name is passed unchanged to digest.
        return if (isSha1) {
            digest(input, "SHA-1")
        } else {
            digest(input, "SHA")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun digest(input: String, algorithm: String): String {
        try {
            val digest = MessageDigest.getInstance(algorithm)
            digest.update(input.toByteArray())
            val bytes = digest.digest()
            val stringBuffer = StringBuffer()
            bytes.forEach {
                val hex = Integer.toHexString(0xFF and it.toInt())
                if (hex.length < 2) stringBuffer.append(0)
                stringBuffer.append(hex)
            }
            return stringBuffer.toString()
        } catch (e: NoSuchAlgorithmException) {
            Log.e(javaClass.simpleName, e.message ?: "")
            return ""
        }
    }

    fun md5(input: String): String = md5Digest(input)

    /** The hash under which device ids are sent: their md5. */
    fun encryption(input: String): String = md5(input)

    fun sha1(decript: String): String = sha1Digest(decript, true)

    /**
     * sha256摘要
     */
    fun sha256(decript: String): String = digest(decript, "SHA-256")
}

/*
 * Returns true only for a non-null string of nonzero length.
 */
package app.text

object StringUtils {
    @JvmStatic
    fun isNotEmpty(str: String?): Boolean {
        return str != null && str.isNotEmpty()
    }

}

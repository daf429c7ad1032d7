/*
 * Parses strings to Int, mapping null, non-numeric or out-of-range text such as "12a" to 0.
 */
package app.util2

class IntParser {
    companion object {
        fun toInt(value: String?): Int {
            return if (value == null) {
                0
            } else {
                value.toIntOrNull() ?: 0
            }
        }
    }
}

/*
 * Declares an error-interception hook that always returns false, so callers never treat an error
 * as handled.
 */
package app.error

import android.content.Context

class ErrorChecker {
    companion object

    fun interceptError(content: Context, code: String, error: String): Boolean {
        return false
    }
}

/*
 * Wraps a code string; its companion holds shared, mutable codes "0" and "-2".
 */
package app.model

class ResultCode(val code: String) {
    companion object {
        var successCode = "0"
        var failureCode = "-2"
    }
}

/*
 * Writes a message to the app logger under the phone_auth tag.
 */
package phoneauth

import app.log.Logger

fun log(msg: String) {
    Logger.log("phone_auth", msg)
}

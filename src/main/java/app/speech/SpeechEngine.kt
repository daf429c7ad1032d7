package app.speech

import android.content.Context

/**
 * The speech engine's account: the app id the recognizer works under, set once the native
 * library has loaded (SpeechSdk).
 */
object SpeechEngine {

    var appId: String? = null
        private set

    fun init(context: Context?, appId: String) {
        this.appId = appId
    }
}

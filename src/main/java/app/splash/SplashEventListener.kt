/*
 * Callback that the splash ad classes fire on ad load, display and click events.
 */
package app.splash

internal interface SplashEventListener {
    fun onAdEvent()
}

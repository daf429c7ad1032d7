package app.splash

/**
 * Called by each splash ad when the splash may move on.
 */
internal interface SplashFinishListener {
    /**
     * @param isFail true 加载失败
     */
    fun onFinished(isFail: Boolean)
}

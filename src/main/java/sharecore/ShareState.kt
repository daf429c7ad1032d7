package sharecore

import share.ShareHandler

/**
 * Shares and WeChat sign-ins in progress, by the key of the activity that started them: the
 * handler of each activity, and the channel and listener of the latest share and sign-in, which
 * the SDK callbacks look up when the answer comes back.
 */
object ShareState {

    private val handlers = HashMap<Int, ShareHandler>()
    private val shareChannels = HashMap<Int, Int>()
    private val shareListeners = HashMap<Int, Any?>()
    private val authChannels = HashMap<Int, Int>()
    private val authListeners = HashMap<Int, Any?>()
    private var shareKey = 0
    private var authKey = 0

    fun handlers(): MutableMap<Int, ShareHandler> = handlers

    fun shareKey(): Int = shareKey

    fun shareChannels(): Map<Int, Int> = shareChannels

    fun shareListeners(): Map<Int, Any?> = shareListeners

    fun authKey(): Int = authKey

    fun authChannels(): Map<Int, Int> = authChannels

    fun authListeners(): Map<Int, Any?> = authListeners

    /** A share started from the activity with [key]; it is the one the next share answer is for. */
    fun startShare(key: Int, channel: Int, listener: Any?) {
        shareKey = key
        shareChannels[key] = channel
        shareListeners[key] = listener
    }

    fun remove(key: Int) {
        handlers.remove(key)
        shareChannels.remove(key)
        shareListeners.remove(key)
        authChannels.remove(key)
        authListeners.remove(key)
    }
}

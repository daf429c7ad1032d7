/*
 * Callbacks for a channel becoming ready, failing with a message, or returning string parameters.
 */
package app.channel2

interface ChannelListener {
    fun onReady(channel: Int)
    fun onError(channel: Int, msg: String)
    fun onResult(channel: Int, params: Map<String, String>)
}

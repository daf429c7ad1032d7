/*
 * Keeps a channel string read through ChannelReader from the stored Application, falling back to
 * "release"; init must run before getChannel or initChannel, or the lateinit context throws.
 */
package app.channel

import android.app.Application
import android.content.Context

import packer.ChannelReader

object ChannelHelper {
    private lateinit var context: Application
    private var channel: String? = ""

    fun readChannel(ctx: Context): String? {
        return ChannelReader.getChannel(ctx)
    }

    /**
     * 获取渠道号，未读取到时默认为 release
     */
    fun getChannel(): String {
        // Channel starts empty, so the first call reads it; afterwards the "release" fallback
        // stops any further reads.
        if (channel.isNullOrBlank()) {
            initChannel()
        }
        return channel ?: "release"
    }

    fun initChannel() {
        channel = readChannel(context)
        if (channel.isNullOrEmpty()) {
            channel = "release"
        }
    }

    fun init(context: Application) {
        this.context = context
    }

}

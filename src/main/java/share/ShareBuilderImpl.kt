/*
 * A share request kept as a mutable ShareTarget. The with-methods fill in the channel, data and
 * listener fields. share() passes the object itself to ShareDispatcher and runs what comes back,
 * so the fields must be set before share() is called.
 */
package share

import android.app.Activity
import app.share.ShareLog
import com.daltato.share.data.WxMiniProgramData
import com.daltato.share.data.WxMiniProgramLaunchData
import data.content.CardItem
import data.content.ContentItem
import sharecore.ShareDispatcher
import sharecore.ShareTarget

/**
 * 分享
 */
class ShareBuilderImpl(
        override val activity: Activity?,
        override var channel: Int = -1,
        override var data: ContentItem? = null,
        override var listener: ShareResultListener? = null
) : ShareBuilder, ShareTarget {


    override fun withMiniProgram(data: WxMiniProgramData): ShareBuilder {
        // withMiniProgram, withMiniProgramLaunch and withData all write the same data field, so
        // the last one called wins.
        this.data = data
        return this
    }

    override fun share() {
        // Any exception from dispatch or execute is logged and sent to the listener with the
        // current channel. The channel is -1 if withChannel was never called. A null message
        // reaches onError as the text "null", and nothing is reported if no listener was set.
        try {
            ShareDispatcher.dispatch(this).execute()
        } catch (e: Exception) {
            ShareLog.logError("分享异常：${e.message}")
            listener?.onError(channel, e.message.toString())
        }
    }


    override fun withChannel(channel: Int): ShareBuilder {
        this.channel = channel
        return this
    }

    override fun withListener(listener: ShareResultListener): ShareBuilder {
        this.listener = listener
        return this
    }

    override fun withMiniProgramLaunch(data: WxMiniProgramLaunchData): ShareBuilder {
        this.data = data
        return this
    }

    override fun withData(data: CardItem): ShareBuilder {
        this.data = data
        return this
    }

}

/*
 * Turns a ShareTarget into a deferred ShareTask that hands the target's card or mini-program data
 * to the QQ or WeChat SDK. dispatch only chooses the route by channel, and nothing is sent until
 * execute runs. Each route checks the activity and the content type, then records the share in
 * ShareState under the activity's hash code so later SDK answers find the channel and listener. It
 * then calls the listener's onStart and sends. An unsupported channel or unsupported content
 * throws ShareException.
 */
package sharecore

import android.os.Bundle
import com.daltato.share.data.WxMiniProgramData
import com.daltato.share.data.WxMiniProgramLaunchData
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import data.content.CardItem
import share.ShareConfig
import share.ShareException

/** Picks the share for a target's channel: QQ (1) and QZone (2), or WeChat chats (3) and Moments (4). */
object ShareDispatcher {

    fun interface ShareTask {
        fun execute()
    }

    /**
     * Channels 1 and 2 share the QQ path and 3 and 4 the WeChat path; each path tells its pair
     * apart itself, e.g. channel 2 later picks shareToQzone and channel 4 the Moments scene.
     */
    fun dispatch(target: ShareTarget): ShareTask = when (target.channel) {
        1, 2 -> ShareTask { shareToQq(target) }
        3, 4 -> ShareTask { shareToWeChat(target) }
        else -> throw ShareException("不支持的分享渠道: ${target.channel}")
    }

    private fun shareToWeChat(target: ShareTarget) {
        val activity = target.activity ?: throw ShareException("activity can not be null")
        val channel = target.channel
        // A card becomes a web-page message. Mini-program data becomes a mini-program card that
        // always goes to a chat, whatever the channel. Launch data becomes a request that opens
        // the mini program. Any other content, null included, throws.
        val req: BaseReq = when (val data = target.data) {
            is CardItem -> SendMessageToWX.Req().apply {
                message = WXMediaMessage(WXWebpageObject(data.url)).apply {
                    title = data.title
                    description = data.description
                }
                scene = if (channel == 4) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
            }
            is WxMiniProgramData -> SendMessageToWX.Req().apply {
                message = WXMediaMessage(WXMiniProgramObject().apply {
                    webpageUrl = data.webpageUrl
                    miniprogramType = data.programType
                    userName = data.originId
                    path = data.path
                }).apply {
                    title = data.title
                    description = data.desc
                }
                scene = SendMessageToWX.Req.WXSceneSession
            }
            is WxMiniProgramLaunchData -> WXLaunchMiniProgram.Req().apply {
                userName = data.wxMiniId
                path = data.path
            }
            else -> throw ShareException("不支持的分享内容: ${data?.type}")
        }
        // The transaction string is share followed by the current time in milliseconds.
        req.transaction = "share${System.currentTimeMillis()}"
        // The state is recorded before sending, so an answer coming back from the SDK can find
        // this channel and listener.
        ShareState.startShare(activity.hashCode(), channel, target.listener)
        target.listener?.onStart(channel)
        val api = WXAPIFactory.createWXAPI(activity, ShareConfig.getWxAppId(activity))
        // When sendReq returns false the request was not sent, so the listener gets an error
        // instead of waiting for a result.
        if (!api.sendReq(req)) {
            target.listener?.onError(channel, "微信分享未发出")
        }
    }

    private fun shareToQq(target: ShareTarget) {
        val activity = target.activity ?: throw ShareException("activity can not be null")
        val channel = target.channel
        // QQ accepts only a card; mini-program or other content throws before any state is
        // recorded or onStart is called.
        val card = target.data as? CardItem ?: throw ShareException("QQ只支持分享卡片")
        val params = Bundle().apply {
            putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
            putString(QQShare.SHARE_TO_QQ_TITLE, card.title)
            putString(QQShare.SHARE_TO_QQ_SUMMARY, card.description)
            putString(QQShare.SHARE_TO_QQ_TARGET_URL, card.url)
            putString(QQShare.SHARE_TO_QQ_IMAGE_URL, card.thumbUrl)
        }
        val listener = target.listener
        // Maps the QQ SDK callbacks onto the target's listener; an error without a message is
        // passed on as an empty string.
        val uiListener = object : IUiListener {
            override fun onComplete(response: Any?) {
                listener?.onResult(channel)
            }

            override fun onError(error: UiError?) {
                listener?.onError(channel, error?.errorMessage ?: "")
            }

            override fun onCancel() {
                listener?.onCancel(channel)
            }
        }
        ShareState.startShare(activity.hashCode(), channel, listener)
        listener?.onStart(channel)
        val tencent = Tencent.createInstance(ShareConfig.getQqAppId(activity), activity)
        if (channel == 2) tencent.shareToQzone(activity, params, uiListener) else tencent.shareToQQ(activity, params, uiListener)
    }
}

/*
 * Handles WeChat SDK responses and Tencent activity results for one Activity, and routes them to
 * listeners and channel ids kept in ShareState. Each instance registers itself in ShareState under
 * the Activity's hashCode. getOrCreate reuses that entry, and unregister passes the same key to
 * ShareState.remove. For an auth response, it trades the response for an access token over HTTP,
 * then requests the user profile and saves the tokens. Each onResponse parses and notifies on the
 * UI thread, while each onFailure calls the listener directly on the callback's thread.
 */
package share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.channel2.ChannelListener
import app.share.HttpClientHolder
import app.share.ShareLog
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.tauth.Tencent
import com.daltato.share.key.WXTokenType
import sharecore.ShareState
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import wechat.auth.AccessTokenResponse
import wechat.auth.SendAuthResponse
import wechat.auth.UserInfo

class ShareHandler(private val activity: Activity) {

    /**
     * Because the key is the hashCode, a second instance for the same Activity replaces the
     * earlier entry.
     */
    init {
        //在初始化中进行注册
        ShareState.handlers()[activity.hashCode()] = this
    }

    companion object Factory {

        /**
         * 传入Activity，返回对应的分享Handler
         */
        fun getOrCreate(activity: Activity?): ShareHandler {
            // A null Activity fails here with a NullPointerException and is never stored.
            if (activity == null) {
                throw NullPointerException("activity can not be null")
            }
            return when {
                ShareState.handlers().containsKey(activity.hashCode()) -> {
                    ShareState.handlers()[activity.hashCode()]!!
                }
                else -> {
                    // No explicit put is needed, because the constructor registers the new handler
                    // itself.
                    ShareHandler(activity)
                }
            }
        }

    }

    /**
     * 微信授权回调请求
     *
     * @param resp
     */
    fun handleAuthResponse(resp: BaseResp) {
        // The channel and listener come from the entries stored under ShareState.authKey(), not
        // under this Activity's hashCode. A missing channel falls back to 0, and a missing
        // listener turns every callback below into a no-op.
        val key = ShareState.authKey()
        val channelId = ShareState.authChannels()[key] ?: 0
        val listener = ShareState.authListeners()[key] as ChannelListener?
        when (resp.errCode) {
            // Denial and cancellation are reported through onReady, not onError.
            BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL -> listener?.onReady(channelId)

            BaseResp.ErrCode.ERR_OK         -> {
                // The response is copied into a Bundle so that SendAuthResponse can parse it. The
                // parsed result, plus the stored WeChat app id and secret, then builds the token
                // URL.
                val bundle = Bundle()
                resp.toBundle(bundle)
                //解析Bundle
                val response = SendAuthResponse().parseBundle(bundle)
                //获取AccessToken
                HttpClientHolder.fetch(response.buildAccessTokenUrl(ShareConfig.getWxAppId(activity), ShareConfig.getWxAppSecret(activity)), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        ShareLog.logError(e.message ?: "")
                        listener?.onError(channelId, "SDK内部错误: ${e.message}")
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The body is read on the callback thread, and a missing body becomes an
                        // empty string before parsing.
                        val jsonStr = response.body?.string() ?: ""
                        activity.runOnUiThread {
                            try {
                                // If parsing or any save step throws, the later steps are skipped
                                // and onError reports the message.
                                val token = AccessTokenResponse().parseJson(jsonStr)
                                //获取UserInfo
                                fetchUserInfo(listener, channelId, this@ShareHandler, token.accessToken, token.openId)
                                // 储存token
                                WXTokenType.saveAccessToken(token.accessToken)
                                //存储OpenId
                                WXTokenType.saveOpenId(token.openId)
                                //存储RefreshToken
                                WXTokenType.saveRefreshToken(token.refreshToken)

                            } catch (e: Exception) {
                                val msg = e.message ?: ""
                                ShareLog.logError(msg)
                                listener?.onError(channelId, "SDK内部错误: ${e.message}")
                            }
                        }
                    }

                })
            }
            else                            -> {
                // Any other error code goes to onError with the SDK's error text.
                listener?.onError(channelId, resp.errStr)
            }
        }
    }

    private fun fetchUserInfo(listener: ChannelListener?, channelId: Int, handler: ShareHandler, accessToken: String, openId: String) {
        // The user-info query is built from the access token and open id that were just parsed.
        val url = StringBuilder("https://api.weixin.qq.com/sns/userinfo")
                .append("?access_token=").append(accessToken)
                .append("&openid=").append(openId)
        HttpClientHolder.fetch(url.toString(), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ShareLog.logError(e.message ?: "")
                listener?.onError(channelId, "SDK内部错误: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                val jsonStr = response.body?.string() ?: ""
                ShareLog.logDebug(jsonStr)
                // Parsing and onResult run on the UI thread of the handler's Activity, and the
                // profile is delivered as a map.
                handler.activity.runOnUiThread {
                    try {
                        val userInfo = UserInfo().parseJson(jsonStr)
                        listener?.onResult(channelId, userInfo.toMap())
                    } catch (e: Exception) {
                        // A parse failure is logged with a prefix, but the listener receives only
                        // the raw message.
                        val msg = e.message ?: ""
                        ShareLog.logError("SDK内部错误: $msg")
                        listener?.onError(channelId, msg)
                    }
                }
            }

        })
    }

    /**
     * 分享响应
     *
     * @param resp 分享结果
     */
    fun handleShareResponse(resp: BaseResp) {
        val key = ShareState.shareKey()
        // Share state is read under ShareState.shareKey(). A missing channel becomes 0, which
        // matches no branch below, so that response is dropped.
        val channelId = ShareState.shareChannels()[key] ?: 0
        val listener = ShareState.shareListeners()[key] as ShareResultListener?
        when (channelId) {
            // 微信分享回调
            3,
            4 -> {
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        ShareLog.logDebug("微信分享取消")
                        listener?.onCancel(channelId)
                    }
                    BaseResp.ErrCode.ERR_OK          -> {
                        ShareLog.logDebug("微信分享成功")
                        listener?.onResult(channelId)
                    }
                    else                             -> {
                        // A null errStr is reported as an empty message.
                        val msg = resp.errStr ?: ""
                        ShareLog.logError("微信分享错误: $msg")
                        listener?.onError(channelId, msg)
                    }
                }
            }
        }
    }


    /**
     * Responses of any other type are ignored.
     */
    fun dispatchResponse(resp: BaseResp) {
        // 1: 授权响应，2: 分享响应
        when (resp.type) {
            1 -> handleAuthResponse(resp)
            2 -> handleShareResponse(resp)
        }
    }

    /**
     * 构建分享构建器
     *
     * @return 分享构建器
     */
    fun createBuilder(): ShareBuilder {
        // The new builder gets this Activity, and its channel, data and listener keep their
        // defaults until set.
        return ShareBuilderImpl(activity)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ShareLog.logDebug("$requestCode  $resultCode  ${data?.toString()}")
        // The channel is looked up under this Activity's hashCode. Only channels 1 and 2 forward
        // the result to the Tencent SDK, with a null listener, and any other value, including a
        // missing one, does nothing.
        val key = activity.hashCode()
        val channelId = ShareState.shareChannels()[key]
        when (channelId) {
            1,
            2 -> Tencent.onActivityResultData(requestCode, resultCode, data, null)
        }
    }

    /**
     * 取消注册
     */
    fun unregister() {
        // Uses the same hashCode key that the constructor registered under, so getOrCreate builds
        // a fresh handler after this call, provided ShareState.remove removes the handler entry.
        val key = activity.hashCode()
        ShareState.remove(key)
    }
}

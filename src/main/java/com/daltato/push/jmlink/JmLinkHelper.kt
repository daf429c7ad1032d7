/*
 * Wraps the JMLinkAPI singleton for deep-link parameters. init applies debug and clipboard
 * settings and starts the SDK with a context. listener and the uri form of listener2 register a
 * callback and then route a uri through routerV2; the other listener2 only registers and reads the
 * current params. Values can be persisted through JmLinkKey under a caller-chosen key, and the
 * cache flag decides whether an existing non-empty value is kept or overwritten.
 */
package com.daltato.push.jmlink

import android.content.Context
import android.net.Uri
import android.util.Log
import app.config.DebugSettings
import cn.jiguang.jmlinksdk.api.JMLinkAPI
import com.daltato.push.jmlink.entity.JmLinkParams
import com.daltato.push.jmlink.key.JmLinkKey
import json.JsonUtils

object JmLinkHelper {

    // 积分唯一key
    @JvmField
    val JM_INTEGRAL_KEY = "jm_integral_key"

    //  水印相机邀请码唯一key
    @JvmField
    val JM_WATER_CAMERA_INVITE_KEY = "jm_water_camera_invite_key"

    /**
     * 水印--单据移动端封面分享参数标记
     */
    @JvmField
    val JM_WATER_CAMERA_SHARE_MARK_KEY = "brand_share_code"

    /**
     * 微信加入团队的参数key
     */
    @JvmField
    val JM_WATER_CAMERA_JOIN_TEAM_BY_WECHAT = "join_team_by_wechat_code"

    /**
     * Writes only in debug builds and ignores null messages.
     */
    private fun log(v: String?) {
        if (DebugSettings.isDebug() && v != null) {
            Log.e("JmLinkHelper", v)
        }
    }

    /**
     * 清除jmlink的中转参数
     * @param key jmLinkParamId key
     */
    fun clearJmLinkParamCache(key: String) {
        JmLinkKey.clearJmLinkParam(key)
    }

    /**
     * 获取存储的中转参数
     * @param key jmLinkParamId key
     */
    fun getJmLinkParamCache(key: String): JmLinkParams? {
        val json = JmLinkKey.getJmLinkParam(key)
        // An empty stored string means nothing is saved. A parse failure also yields null.
        return if (json.isNotEmpty()) {
            try {
                JsonUtils.fromJson(json, JmLinkParams::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    /**
     * 获取存储的中转参数
     * @param key jmLinkParamId key
     */
    fun getJmLinkParamCacheStr(key: String): String {
        // Returns the stored string unparsed, which may be empty.
        return JmLinkKey.getJmLinkParam(key)
    }

    /**
     * 初始化jmlink
     */
    fun init(context: Context?, enableClip: Boolean) {
        // Debug and clipboard settings are applied even when context is null. In that case init is
        // skipped, but the completion message is still logged.
        JMLinkAPI.getInstance().setDebugMode(DebugSettings.isDebug())
        JMLinkAPI.getInstance().enabledClip(enableClip)
        context?.let {
            JMLinkAPI.getInstance().init(it)
        }
        log("jmlink初始化完成！")
    }

    /**
     * 监听jmlink
     * @param uri jmlink中转数据
     * @param key 保存要捞的参数对应key
     * @param cache 当前key只存一次
     */
    fun listener(
        uri: Uri?,
        key: String? = null,
        cache: Boolean = false,
        callbackParam: ((value: String?) -> Unit)? = null
    ) {
        JMLinkAPI.getInstance().register {
            log("注册拿到参数register = ${it.paramMap}\n ${it.uri}\n ${it.source}\n ${it.type}")
            var linkParams = JMLinkAPI.getInstance().params
            log("params:" + linkParams)
            key?.apply {
                // The value comes from JMLinkAPI params rather than it.paramMap. A missing key
                // gives the callback null, and nothing is stored.
                val value = linkParams[this]
                callbackParam?.invoke(value)
                value?.let {
                    log("new [key=$this,value=$value]")
                    //判断是否已经缓存过
                    if (cache) {
                        val cachedValue = JmLinkKey.getJmLinkParam(this)
                        if (cachedValue.isNotEmpty()) {
                            log("old [key=$this,value=$cachedValue]")
                        } else {
                            JmLinkKey.saveJmLinkParam(this, it)
                            log("本地存储,new [key=$this,value=$value]")
                        }
                    }
                }
            }
        }
        JMLinkAPI.getInstance().routerV2(uri)
    }

    /**
     * Gives the whole params map to the callback instead of a single key.
     */
    fun listener2(uri: Uri?, callbackParam: ((linkParams: MutableMap<String, String>?) -> Unit)? = null) {
        JMLinkAPI.getInstance().register {
            log("注册拿到参数register = ${it.paramMap}\n ${it.uri}\n ${it.source}\n ${it.type}")
            var linkParams = JMLinkAPI.getInstance().params
            callbackParam?.invoke(linkParams)
        }
        JMLinkAPI.getInstance().routerV2(uri)
    }

    /**
     * Does not call routerV2. registerParam receives the callback's paramMap, while noCodeParam is
     * invoked right away with the params already held by the SDK.
     */
    fun listener2(
        registerParam: ((linkParams: MutableMap<String, String>?) -> Unit)? = null,
        noCodeParam: ((linkParams: MutableMap<String, String>?) -> Unit)? = null,
    ) {
        JMLinkAPI.getInstance().register {
            log("register参数 = ${it.paramMap}\n ${it.uri}\n ${it.source}\n ${it.type}")
            registerParam?.invoke(it.paramMap)
        }
        //无码邀请参数
        val linkParams = JMLinkAPI.getInstance().params
        linkParams.forEach {
            log("无码邀请参数 => ${it.key}=${it.value}")
        }
        noCodeParam?.invoke(linkParams)
    }

    fun routerV2(uri: Uri?) {
        JMLinkAPI.getInstance().routerV2(uri)
    }

    /**
     * 保存jmLinkParam
     */
    fun saveLinkParamValue(key: String, value: String, cache: Boolean) {
        // With cache true, the value is written only when the stored one is empty. With cache
        // false, it always overwrites.
        if (cache) {
            val cachedValue = JmLinkKey.getJmLinkParam(key)
            if (cachedValue.isEmpty()) {
                JmLinkKey.saveJmLinkParam(key, value)
            }
        } else {
            JmLinkKey.saveJmLinkParam(key, value)
        }
    }
}

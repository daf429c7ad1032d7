/*
 * Declares a key-value storage service, obtained from ServiceLocator, that reads and writes WeChat
 * token strings. Each companion helper saves one value under its fixed key constant.
 */
package com.daltato.share.key

import androidx.annotation.Keep
import annotations.GetRequest
import annotations.ParamFlag
import annotations.ParamMarker
import annotations.ParamOption
import annotations.SaveRequest
import storage.service.ServiceLocator

@Keep
interface WXTokenType{

    @GetRequest
    fun get(@ParamMarker key: String, @ParamOption data: String): String?

    @SaveRequest
    fun save(@ParamMarker key: String, @ParamFlag data: String)


    companion object {

        const val KEY_WX_ACCESS_TOKEN = "KEY_WX_ACCESS_TOKEN"

        const val KEY_WX_REFRESH_TOKEN = "KEY_WX_REFRESH_TOKEN"

        const val KEY_WX_OPEN_ID = "KEY_WX_OPEN_ID"

        // Every helper call looks the service up again instead of caching it.
        fun getTokenService(): WXTokenType {
            return ServiceLocator.getService(WXTokenType::class.java)
        }

        fun saveAccessToken(token: String) {
            getTokenService().save(KEY_WX_ACCESS_TOKEN,token)
        }

        fun saveOpenId(token: String) {
            getTokenService().save(KEY_WX_OPEN_ID,token)
        }

        fun saveRefreshToken(token: String) {
            getTokenService().save(KEY_WX_REFRESH_TOKEN,token)
        }
    }
}

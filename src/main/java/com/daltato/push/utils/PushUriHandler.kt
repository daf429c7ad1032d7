/*
 * Recognises a push-open link by a boolean query flag and flattens a link's query into a
 * name-to-value map; the String overloads run Uri.parse and hand off to the Uri versions.
 */
package com.daltato.push.utils

import android.net.Uri

object PushUriHandler {

    const val KEY_PUSH_OPEN = "KEY_HANDLE_PUSH_OPEN"
    const val KEY_PUSH_TOKEN_ID = "push_token_id"
    const val KEY_VIEW_COUNT_TYPE = "view_count_type"
    const val KEY_PUSH_PATH_RAW_URI = "RAW_URI"

    fun isPushUri(uriString: String): Boolean {
        val uri = Uri.parse(uriString)
        return isPushUri(uri)
    }

    fun parserPushUri(uriString: String): Map<String, String> {
        val uri = Uri.parse(uriString)
        return parserPushUri(uri)
    }

    private fun isPushUri(uri: Uri): Boolean {
        // An absent flag gives false; Android reads "false" or "0" as false and any other value as
        // true.
        return uri.getBooleanQueryParameter(KEY_PUSH_OPEN, false)

    }

    fun parserPushUri(uri:Uri): Map<String, String> {
        val params = mutableMapOf<String, String>()
        // getQueryParameter returns the first value of a repeated name, so the map keeps one entry
        // per name.
        uri.queryParameterNames?.forEach {
            val value = uri.getQueryParameter(it)
            // 跳过空的参数名
            if (!it.isNullOrEmpty()) {
                params[it] = value!!
            }
        }
        return params
    }
}

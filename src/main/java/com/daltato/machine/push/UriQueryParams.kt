/*
 * Collects a Uri's query parameters into a map and skips empty names or values; for a repeated
 * name, getQueryParameter returns only its first value.
 */
package com.daltato.machine.push

import android.net.Uri

object UriQueryParams {
    fun getQueryParams(uri: Uri): Map<String, String> {
        val queries = mutableMapOf<String, String>()
        uri.queryParameterNames?.forEach {
            val value = uri.getQueryParameter(it)
            if (!it.isNullOrEmpty() && value != null && value.isNotEmpty()) {
                queries[it] = value
            }
        }
        return queries
    }
}

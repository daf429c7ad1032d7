/*
 * Groups a topic, a source, string tags (empty by default) and string-map log entries.
 */
package com.daltato.pointer.ali

import androidx.annotation.Keep

@Keep
data class AliYunData(
    val __topic__: String,
    val __source__: String,
    val __tags__: Map<String, String> = mutableMapOf(),
    val __logs__: List<Map<String, String>>
)

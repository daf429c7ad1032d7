/*
 * Immutable record of two strings and a list of string maps, kept through shrinking by @Keep.
 */
package com.daltato.abnormal.repository

import androidx.annotation.Keep

@Keep
data class LogData(val __topic__: String, val __source__: String, val __logs__: List<Map<String, String>>)

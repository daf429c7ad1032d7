package com.daltato.net.media

import androidx.annotation.Keep

/**
 * The user part of the Java stack's request headers, read on each request.
 */
@Keep
data class JavaUserHeader(
    val token: String
)

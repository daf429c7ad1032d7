/*
 * Holds device and channel identifiers, with providers that build the user header and an optional
 * ext header when called.
 */
package com.daltato.net.media

import androidx.annotation.Keep

@Keep
data class JavaNetHeader(
    val channel: String,
    val imei: String,
    val oaid: String,
    val androidId: String,
    val javaUserProvider: () -> JavaUserHeader,
    val javaExtHeaderProvider: (()-> JavaExtHeader)? = null,
)

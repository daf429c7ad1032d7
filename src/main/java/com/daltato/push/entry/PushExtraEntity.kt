/*
 * Keep-annotated holder for an optional path string in push extras.
 */
package com.daltato.push.entry

import androidx.annotation.Keep

@Keep
class PushExtraEntity {
    var path: String? = null
}

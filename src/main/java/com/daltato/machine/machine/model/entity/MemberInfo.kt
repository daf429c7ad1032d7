/*
 * Holds a membership title, its expiry time and a text about that expiry.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class MemberInfo(
    val title: String?,
    val expire_time: String?,
    val expire_desc: String?,
)

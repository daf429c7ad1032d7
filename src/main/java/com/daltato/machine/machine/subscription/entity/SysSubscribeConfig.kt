/*
 * Holds four Int subscription settings for area, type, class and city; @Keep protects it from code
 * shrinking.
 */
package com.daltato.machine.machine.subscription.entity

import androidx.annotation.Keep

@Keep
data class SysSubscribeConfig(
    val subscribe_member_area_number: Int,
    val subscribe_member_type_number: Int,
    val subscribe_member_class_number: Int,
    val subscribe_member_city_number: Int,
)

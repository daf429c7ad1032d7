/*
 * Names a region by id and display name; either may be null.
 */
package com.daltato.machine.machine.home.entity

import androidx.annotation.Keep

@Keep
data class Info (
    /**
     * 地区id
     */
    val id:String?,
    /**
     * 地区名
     */
    val name:String?,
)

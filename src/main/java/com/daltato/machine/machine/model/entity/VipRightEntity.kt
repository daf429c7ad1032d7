/*
 * Pairs an Int icon id with an optional title, both defaulted.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
class VipRightEntity(
    val iconId:Int=0,
    val title:String?="",
)

/*
 * Wraps a mutable ArrayList of AreaMacEntity items, kept intact under code shrinking.
 */
package com.daltato.machine.machine.usercenter.setTop.entity

import androidx.annotation.Keep
import com.daltato.machine.machine.model.entity.AreaMacEntity

@Keep
data class SelectListData(
    var data: ArrayList<AreaMacEntity>
)

/*
 * Pairs a record time with the machine it refers to, which may be absent.
 */
package com.daltato.machine.machine.callrecord.entity

import androidx.annotation.Keep
import com.daltato.machine.machine.model.entity.MachineInfoEntity

@Keep
data class MachineEntity(
    val time: String?,
    val machine: MachineInfoEntity? = null,
)

/*
 * One page of machine entries with its next-page cursor; listData returns a new mutable copy, or
 * an empty list when list is null.
 */
package com.daltato.machine.machine.device.entity

import androidx.annotation.Keep
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import network.result.ListHolder

@Keep
data class DeviceEntity(val last_id: String? = "0",
                        val list: MutableList<MachineInfoEntity>? = null): ListHolder<MachineInfoEntity> {
    override val listData: MutableList<MachineInfoEntity>
        get() = list?.toMutableList() ?: mutableListOf()

}

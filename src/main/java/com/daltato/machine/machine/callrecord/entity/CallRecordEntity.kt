/*
 * Holds one page of records with its next cursor, and flattens the records into machine items for
 * the list.
 */
package com.daltato.machine.machine.callrecord.entity

import androidx.annotation.Keep
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import network.result.ListHolder

/**
 * Description: 通话记录
 */
@Keep
data class CallRecordEntity(
    val last_id: String? = "0",
    val list: List<MachineEntity>? = null,
) : ListHolder<MachineInfoEntity> {
    /**
     * Built again on every read: each record gives its machine stamped with the record time, or a
     * blank item marked deleted, so the result is as long as list.
     */
    override val listData: List<MachineInfoEntity>
        get() = ArrayList<MachineInfoEntity>().also { resList ->
            list?.forEach {
                if (it.machine != null) {
                    // This writes into the nested object itself, not a copy.
                    it.machine.timestamp = it.time
                    resList.add(it.machine)
                } else {
                    resList.add(MachineInfoEntity().apply {
                        delete = true
                    })
                }
            }
        }
}

/*
 * Month placeholder row: a MachineService with item type 102 that reports month (or an empty
 * string) as its tag and never shows suspension.
 */
package com.daltato.machine.machine.usercenter.coin_record.entity

import androidx.annotation.Keep
import machinebase.MachineService

@Keep
data class CoinRecordEmptyEntity(
    val month: String? = null
) : MachineService {

    override fun getSuspensionTag(): String {
        return month ?: ""
    }

    override fun getItemType(): Int {
        return 102
    }

    override fun isShowSuspension(): Boolean {
        return false
    }

}

/*
 * Marks a month in the coin record list as item type 103, tagged by that month (empty when null),
 * with its suspension header always hidden.
 */
package com.daltato.machine.machine.usercenter.coin_record.entity

import androidx.annotation.Keep
import machinebase.MachineService

@Keep
data class CoinRecordThreeEmptyEntity(val month: String? = null) : MachineService {

    override fun getSuspensionTag(): String {
        return month ?: ""
    }

    override fun isShowSuspension(): Boolean {
        return false
    }

    override fun getItemType(): Int {
        return 103
    }

}

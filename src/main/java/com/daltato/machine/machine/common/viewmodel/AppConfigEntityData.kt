/*
 * Holds four mutable nullable integer settings, kept from shrinking by Keep.
 */
package com.daltato.machine.machine.common.viewmodel

import androidx.annotation.Keep

@Keep
data class AppConfigEntityData(
    var refresh_machine_cost_coin: Int?,
    var user_push_times: Int?,
    var push_consume_coin: Int?,
    var user_update_machine_num: Int?
)

/*
 * Describes one coin-earning rule; route.Android picks what it leads to, each jump check compares
 * that string with one fixed type, and getMacType turns the four rental-style types into a numeric
 * string.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class GetCoinRule(
    val btn: Btn? = null,
    val remark: Remark? = null,
    val route: Route? = null,
    val title: Title? = null,
    val icon: String? = null,
    val tips: String? = null
) {
    /**
     * Uses the fixed default colour when btn or its btnColor is null.
     */
    val btnColor: String
        get() = btn?.btnColor ?: "#0092FF"

    //跳转招工司机
    fun jumpToReleaseDriver() = route?.Android == "TYPE_RECRUIT_DRIVER_INFO"

    //跳转发布租赁
    fun jumpToReleaseMac(): Boolean {
        // True only for the four types getMacType maps, because every other route gives an empty
        // string.
        return getMacType().isNotBlank()
    }

    //跳转充值设备币
    fun jumpToRecharge() = route?.Android == "TYPE_RECHARGE"

    //跳转抽奖
    fun jumpToTurntable() = route?.Android == "TYPE_TURN_TABLE"

    //跳转签到
    fun jumpToSign() = route?.Android == "TYPE_SIGN"

    //跳转邀请
    fun jumpToInvite() = route?.Android == "TYPE_INVITE"

    //展示tips
    fun showTips() = !tips.isNullOrBlank()

    // 1 wanted rent, 2 rent out, 3 transfer, 4 wanted buy, otherwise empty
    fun getMacType(): String {

        // A null route or an unlisted type falls through to the empty string; for example,
        // TYPE_MAC_TRANSFER_INFO gives "3".
        return when (route?.Android) {
            "TYPE_MAC_RENT_OUT" -> {
                "2"
            }
            "TYPE_WANTED_RENT" -> {
                "1"
            }
            "TYPE_WANTED_BUY_MAC" -> {
                "4"
            }
            "TYPE_MAC_TRANSFER_INFO" -> {
                "3"
            }
            else -> {
                ""
            }
        }

    }
}

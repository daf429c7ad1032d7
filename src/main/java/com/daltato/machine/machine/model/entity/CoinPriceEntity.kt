/*
 * Holds one coin price option as nullable strings and can be multi-selected; its helpers turn the
 * default flag and the tip text into booleans.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep
import com.base.entity.MultiSelectEntity

@Keep
data class CoinPriceEntity(
    val id: String? = null,
    val price: String? = null,
    val origin_price: String? = null,
    val coin: String? = null,
    val given_coin: String? = null,
    val is_default: String? = null,
    val tips: String? = null,
    val text: String? = null
) : MultiSelectEntity() {

    fun isDefault(): Boolean {
        // Only the exact string "1" counts as default, so null, blank or any other value gives
        // false.
        return is_default == "1"
    }

    fun isShowTip(): Boolean {
        return !tips.isNullOrBlank()
    }
}

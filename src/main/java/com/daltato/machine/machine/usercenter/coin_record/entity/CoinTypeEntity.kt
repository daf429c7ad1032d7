/*
 * Holds the coin filter choices, split into sub and add type lists; each Type is a CoinFilterView
 * option with group, key, text and item type 2.
 */
package com.daltato.machine.machine.usercenter.coin_record.entity

import androidx.annotation.Keep
import com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView

@Keep
data class CoinTypeEntity(
    var sub_type_list: List<Type>? = null,
    var add_type_list: List<Type>? = null
) {
    @Keep
    data class Type(
        override var groupId: String? = null,
        override var key: String? = null,
        override var text: String? = null
    ) : CoinFilterView.FilterOption {

        /**
         * It is declared outside the constructor, so equals, hashCode and copy ignore the
         * selection state.
         */
        override var selected: Boolean = false

        override val itemType: Int
            get() = 2
    }
}

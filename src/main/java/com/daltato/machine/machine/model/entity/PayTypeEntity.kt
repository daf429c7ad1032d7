/*
 * Builds the selectable payment methods from the config_pay_way string array and maps a method
 * name back to its index. The array is read once into the companion object and shared by all three
 * functions. getData pairs the array's entries with fixed ids, and getPosition searches the same
 * array.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import resource.ResourceUtils
import app.validate.InputValidator

@Keep
class PayTypeEntity : SelectTypeEntity() {

    companion object {
        private val payTypes = ResourceUtils.getStringArray(R.array.config_pay_way)

        /**
         * The array needs at least two entries. The first is given id "1" and the second id "3".
         */
        fun getData(): List<SelectTypeEntity> {
            val data = mutableListOf<SelectTypeEntity>()
            data.add(SelectTypeEntity().apply {
                name = payTypes[0]
                id = "1"
            })
            data.add(SelectTypeEntity().apply {
                name = payTypes[1]
                id = "3"
            })
            return data
        }

        fun getPayTypes(): List<String> {
            return payTypes.toList()
        }

        /**
         * Returns -1 for a null or empty name and for a name not in the array. If a name appears
         * twice, the first index is returned.
         */
        fun getPosition(name: String?): Int {
            return if (InputValidator.instance.isNotEmpty(name)) {
                getPayTypes().indexOf(name)
            } else {
                -1
            }
        }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}

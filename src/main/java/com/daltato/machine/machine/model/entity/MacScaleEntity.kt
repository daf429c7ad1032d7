/*
 * Turns the mac_scale string array into selectable scale entries. The strings are read once into a
 * companion value that getData and getPosition share. getData gives the entries 1-based ids, while
 * getPosition returns 0-based indexes.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import resource.ResourceUtils
import app.validate.InputValidator

@Keep
class MacScaleEntity : SelectTypeEntity() {

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    companion object {
        /**
         * Read once when the companion is first initialised, then shared by every call.
         */
        private val macScale = ResourceUtils.getStringList(R.array.mac_scale)
        fun getData(): List<MacScaleEntity> {
            val data: MutableList<MacScaleEntity> = ArrayList()
            for ((postion, scale) in getMacScale().withIndex()) {
                val macScaleEntity = MacScaleEntity().apply {
                    name = scale
                    // Ids start at 1, so the third string gets id "3", while getPosition returns 2
                    // for that same name.
                    id = (postion + 1).toString()
                }
                data.add(macScaleEntity)
            }
            return data
        }

        fun getPosition(name: String?): Int {
            // Returns -1 when the validator rejects the name, and also when the name is not in the
            // array.
            return if (InputValidator.instance.isNotEmpty(name)) getMacScale().indexOf(name) else -1
        }

        fun getMacScale() = macScale
    }
}

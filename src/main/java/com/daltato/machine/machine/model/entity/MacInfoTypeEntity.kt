/*
 * Builds a selection list from the R.array.types string array and maps between type names, array
 * positions and the codes "1" to "4". The get method turns each array entry into a
 * SelectTypeEntity whose id follows array order. getFragmentType and getTypeName translate in
 * opposite directions between four string resources and those codes, and each returns an empty or
 * null result for anything it does not recognise.
 */
package com.daltato.machine.machine.model.entity

import com.daltato.machine.R
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import resource.ResourceUtils
import java.util.ArrayList

class MacInfoTypeEntity {
    companion object {
        fun get(): List<SelectTypeEntity> {
            val productList = ArrayList<SelectTypeEntity>()
            val typeList = ResourceUtils.getStringArray(R.array.types)
            val size = typeList.size
            if (size > 0) {
                for (index in 0 until size) {
                    val type = SelectTypeEntity()
                    // Ids are one-based, so index 0 gets id "1" and index 2 gets id "3".
                    type.id = (index + 1).toString()
                    type.name = typeList[index]
                    productList.add(type)
                }
            }
            return productList
        }


        fun getPosition(name: String?): Int {
            // A null or empty name maps to position 0, while a name absent from the array gets -1
            // from indexOf.
            return if (name.isNullOrEmpty()) {
                0
            } else ResourceUtils.getStringArray(R.array.types).indexOf(name)
        }

        fun getFragmentType(name: String): String {

            // A name that matches none of the four resources yields an empty string rather than
            // null.
            return if (name == ResourceUtils.getString(R.string.work_machine)) "1" else if (name == ResourceUtils.getString(R.string.labor_market)) "2" else if (name == ResourceUtils.getString(
                    R.string.rent_machine
                )
            ) "3" else if (name == ResourceUtils.getString(R.string.screen_accessories_2))
                "4"
            else ""
        }

        /**
         * 获取fragment所选类别下面的类型名称
         */
        fun getTypeName(fragmentType: String?): String? {
            // Both null or empty input and an unknown code outside "1" to "4" yield null.
            if (fragmentType.isNullOrEmpty()) {
                return null
            }
            var typeName: String?
            typeName = when (fragmentType) {
                "1" -> ResourceUtils.getString(R.string.work_machine)
                "2" -> ResourceUtils.getString(R.string.labor_market)
                "3" -> ResourceUtils.getString(R.string.rent_machine)
                "4" -> ResourceUtils.getString(R.string.screen_accessories_2)
                else -> null
            }

            return typeName

        }
    }
}

/*
 * Selectable driver type whose display text is a string resource when it is the synthetic
 * all-types entry, and its name otherwise. The companion builds that entry and places it ahead of
 * a list.
 */
package com.daltato.machine.machine.common.driver.entity

import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import resource.ResourceUtils

class DriverTypeEntity : SelectTypeEntity() {
    private var allType = false


    /**
     * Unchecked cast that assumes every stored child is a DriverTypeEntity.
     */
    override fun getChildren(): List<DriverTypeEntity> {
        return children as MutableList<DriverTypeEntity>
    }

    fun getShowString(): String {
        return if (allType) {
            ResourceUtils.getString(2131886256)
        } else name
    }

    override fun toString(): String {
        return getShowString()
    }

    fun setAllType(allType: Boolean) {
        this.allType = allType
    }

    companion object {
        /**
         * Returns a new list: three types in gives four out, with the all entry at index 0.
         */
        fun withAllOption(noAllList: ArrayList<DriverTypeEntity>): ArrayList<DriverTypeEntity> {
            val list = ArrayList<DriverTypeEntity>()
            val all = createAllEntity(noAllList)
            list.add(0, all)
            list.addAll(noAllList)
            return list
        }

        fun createAllEntity(noAllList: ArrayList<DriverTypeEntity> = ArrayList()): DriverTypeEntity {
            val allTypeEntity = DriverTypeEntity()
            allTypeEntity.id = ""
            // Copies the pid of the first entry; an empty list gets a fixed fallback instead.
            allTypeEntity.pid = if (noAllList.size > 0) noAllList[0].pid else "55"
            allTypeEntity.name = "全部"
            allTypeEntity.setAllType(true)
            return allTypeEntity
        }
    }
}

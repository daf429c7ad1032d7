/*
 * Models a region entry for the area picker as a SelectTypeEntity that links to its parent through
 * pid and id. The companion functions search the lists held by MachineCache.instance (provinceList
 * and cityList). They either turn a selection into a two-column position, where x is the index in
 * the top-level list and y is the index among that entry's children, or fetch an entry by province
 * and city ids. Equality goes through id and the parent's equals, and CREATOR reads a parcel back
 * into a fresh AreaMacEntity.
 */
package com.daltato.machine.machine.model.entity

import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.machine.MachineCache
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity

@Keep
class AreaMacEntity : SelectTypeEntity() {

    @Suppress("UNCHECKED_CAST")
    override fun getChildren(): MutableList<AreaMacEntity> {
        // When children is null, a new empty list is returned and not stored, so items added to it
        // are not kept on the entity.
        return if (children == null) ArrayList() else children as MutableList<AreaMacEntity>
    }

    val allName: String
        get() = parentName + name

    /**
     * Returns the first entry in parent whose id equals this entry's pid, or null when nothing
     * matches or the list is empty.
     */
    fun getParentItem(parent: List<AreaMacEntity>): AreaMacEntity? {
        for (i in parent.indices) {
            return if (pid == parent[i].id) {
                parent[i]
            } else {
                continue
            }
        }
        return null
    }

    /**
     * Uses the same match as getParentItem but returns the index, with -1 when no parent is found.
     */
    fun getParentPosition(parent: List<AreaMacEntity>): Int {
        for (i in parent.indices) {
            if (pid == parent[i].id) {
                return i
            }
        }
        return -1
    }

    /**
     * An entry flagged isAllArea shows the parent's name instead of its own.
     */
    val showString: String
        get() = if (isAllArea) parentName else name


    /**
     * Only isAllArea feeds the hash, so all entities with the same flag value share one hash code,
     * while equals still tells them apart by id.
     */
    override fun hashCode(): Int {
        return isAllArea.hashCode()
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): SelectTypeEntity {
        // super.clone produces the copy, and the listed fields are then set again from this entry.
        val item = super.clone() as SelectTypeEntity
        item.also {
            it.name = name
            it.parentName = parentName
            it.id = id
            it.pid = pid
            it.adcode = adcode
            it.latitude = latitude
            it.longitude = longitude
        }
        return item
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
    }

    /**
     * Two entries are equal only if they have the same class, the parent's equals accepts them and
     * their ids match; indexOf in the position helpers depends on this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AreaMacEntity

        if (id != other.id) return false

        return true
    }

    companion object {
        /**
         * Linear scan that returns the first entry with a matching id, or null.
         */
        fun getItemById(entities: ArrayList<SelectTypeEntity>, id: String): SelectTypeEntity? {
            for (i in entities.indices) {
                if (entities[i].id == id) {
                    return entities[i]
                }
            }
            return null
        }

        /**
         * 用于快速定位市级、区级位置
         */
        fun getPosition(select: SelectTypeEntity?): Point {
            // A -1 in either coordinate means that level was not found.
            val point = Point(-1, -1)
            if (select == null) {
                return point
            }

            //定位到省在左边
            if (select.pid == "1") {
                point.x = MachineCache.instance.provinceList.indexOf(select)
                return point
            }

            // Otherwise find the top-level entry whose id is the selection's pid: if
            // provinceList[3] has that id, x becomes 3 and y becomes the selection's index among
            // its children, giving for example (3, 5).
            val province = MachineCache.instance.provinceList
            for (i in province.indices) {
                if (province[i].id == select.pid) {
                    point.x = i
                    break
                }
            }

            //定位区在右边
            if (point.x != -1) {
                val children = province[point.x].getChildren()
                point.y = children.indexOf(select)
            }
            return point
        }

        fun getPositionHaveAll(select: SelectTypeEntity?): Point {
            val point = Point(-1, -1)
            if (select == null) {
                return point
            }

            //定位到直辖市在左边
            if (select.pid == "0") {
                point.x = 0
                return point
            }

            //定位到省在左边
            if (select.pid == "1") {
                point.x = MachineCache.instance.cityList.indexOf(select)
                return point
            }

            //遍历取出省
            val province = MachineCache.instance.cityList
            // The scan starts at index 1, so cityList[0] is never matched here; selections with
            // pid "0" have already been sent to column 0 above.
            for (i in 1 until province.size) {
                if (province[i].id == select.pid) {
                    point.x = i
                    break
                }
            }

            //定位区在右边
            if (point.x != -1) {
                val children = province[point.x].getChildren()
                point.y = children.indexOf(select)
            }
            return point
        }

        /**
         * 用于快速定位市、直辖市
         */
        fun isProvince(id: String?): Boolean {
            // Null or empty ids give false; otherwise the result is true only if some cityList
            // entry has this id.
            if (id.isNullOrEmpty()) {
                return false
            }
            MachineCache.instance.cityList.forEach {
                if (it.id == id) {
                    return true
                }
            }
            return false
        }

        /**
         *判断是否是特别的省份
         */
        private val underProvince = listOf("2", "27", "32", "25", "33", "34", "35")

        /**
         * A null id gives false, because the list holds no null.
         */
        fun isUnderProvince(id: String?): Boolean {
            return underProvince.contains(id)
        }

        fun getDataByIds(provinceId: String?, cityId: String?): AreaMacEntity? {

            //遍历取出省
            MachineCache.instance.provinceList?.let {
                // With provinceId "1", cityId is looked up among the top-level entries themselves,
                // and the matching entry is returned unchanged.
                if (provinceId == "1") {

                    //直辖市
                    it.forEach { province ->
                        if (cityId == province?.id) {
                            return province
                        }
                    }
                } else {
                    // Otherwise the entry whose id is provinceId is found, and its children are
                    // searched for cityId.
                    it.forEach { province ->
                        if (provinceId == province?.id && province != null) {
                            //遍历取出市 cityList
                            province.getChildren()?.forEach { child ->
                                if (cityId == child?.id) {
                                    // This overwrites parentName on the cached child, so allName
                                    // and showString reflect the province name afterwards for
                                    // every holder of that object.
                                    child?.parentName = province.name
                                    return child
                                }
                            }
                        }
                    }
                }
            }
            // Reached when provinceList is null or either id finds no match.
            return null
        }


        @JvmField
        val CREATOR = object : Parcelable.Creator<AreaMacEntity> {
            override fun createFromParcel(parcel: Parcel): AreaMacEntity {
                // Reads the fields in the order that writeToParcel writes them. The JSON parser
                // needs the single no-argument constructor, so the values are copied over.
                val read = SelectTypeEntity(parcel)
                return AreaMacEntity().also {
                    it.isChoose = read.isChoose
                    it.isVisible = read.isVisible
                    it.isSelect = read.isSelect
                    it.isAllArea = read.isAllArea
                    it.id = read.id
                    it.pid = read.pid
                    it.name = read.name
                    it.parentName = read.parentName
                    it.adcode = read.adcode
                    it.latitude = read.latitude
                    it.longitude = read.longitude
                    it.children = read.children
                }
            }

            override fun newArray(size: Int): Array<AreaMacEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}

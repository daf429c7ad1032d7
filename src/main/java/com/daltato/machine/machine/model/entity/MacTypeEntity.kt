/*
 * Models a selectable machine type in a parent/child tree. getParent matches an entry's pid
 * against candidate parent ids. The companion functions turn a selected entry into an (x, y)
 * Point: x indexes the cached list or tree, and y indexes the parent's children. A pid of "0"
 * marks a top-level entry, and in getPositionHaveAll a pid of "-1" marks the "all" entry.
 */
package com.daltato.machine.machine.model.entity

import android.graphics.Point
import androidx.annotation.Keep
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import app.machine.MachineCache

@Keep
class MacTypeEntity : SelectTypeEntity() {

    var isAllType = false

    /**
     * Linear scan that returns the first parent whose id equals this pid. It returns null when no
     * id matches.
     */
    fun getParent(parents: List<MacTypeEntity>): MacTypeEntity? {
        val matchPid: MacTypeEntity? = null
        parents.forEach {
            if (this.pid == it.getId()) {
                return it
            }
        }
        return matchPid
    }

    /**
     * An "all" entry shows its parent's name instead of its own.
     */
    val showString: String
        get() = if (isAllType) parentName else name

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun getChildren(): MutableList<MacTypeEntity> {
        return children as MutableList<MacTypeEntity>
    }

    companion object {
        /**
         * x is the index in the type list and y is the index among that entry's children. Both
         * stay -1 if not found, and y stays -1 for a top-level pid of "0".
         */
        fun getPosition(select: SelectTypeEntity?): Point {
            val point = Point(-1, -1)
            select ?: return point
            val data = MachineCache.getTypeListValue()
            if (select.pid == "0") {
                // A top-level entry is looked up directly by indexOf. A child first has its parent
                // located by id, then is looked up among that parent's children: with pid "5" and
                // id "5" at index 2, x is 2.
                data?.let { point.x = it.indexOf(select) }
            } else {
                for (i in 0 until data!!.size) {
                    if (data[i].id == select.pid) {
                        point.x = i
                        break
                    }
                }
                if (point.x != -1) {
                    point.y = data[point.x].getChildren().indexOf(select)
                }
            }
            return point
        }

        fun getPositionHaveAll(select: SelectTypeEntity?): Point {
            val point = Point(-1, -1)
            select ?: return point
            // The "all" entry always maps to x 0, with y left at -1.
            if (select.pid == "-1") {
                point.x = 0
            } else {
                // Searches the tree cache, where index 0 holds the "all" entry, not the plain type
                // list.
                val data: List<MacTypeEntity>? = MachineCache.getTypeTreeValue()
                if (select.pid == "0") {
                    data?.let { point.x = it.indexOf(select) }
                } else {
                    // index 0 holds the "all" entry, so the search starts at 1
                    for (i in 1 until data!!.size) {
                        if (data[i].id == select.pid) {
                            point.x = i
                            break
                        }
                    }
                    if (point.x != -1) {
                        point.y = data[point.x].getChildren().indexOf(select)
                    }
                }
            }
            return point
        }
    }
}

/*
 * Models one machine-type tree node that holds its own child list, serves it to tree display
 * through TreeItem, and writes it with all its descendants into a Parcel for passing between
 * Android components. writeToParcel and createFromParcel must keep the same field order.
 */
package com.daltato.machine.machine.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.pathtree.TreeItem

@Keep
data class MacTypeEntityV2(
    var id: String? = null,
    var pid: String? = null,
    var pName: String? = null,
    var name: String? = null,
    var icon: String? = null,
    var has_children: Int = 0,
    var children: MutableList<MacTypeEntityV2>? = null,

    var select: Boolean = false,
    var time: Long = 0L,
    var first_letter: String? = "",
) : TreeItem, Parcelable {

    override fun showContent(): String = name ?: ""

    /**
     * Decided by the children list, not has_children, so a node with has_children set but no
     * loaded children acts as a leaf.
     */
    override fun isHaveNextLevel(): Boolean = !children.isNullOrEmpty()

    override fun nextData(): List<TreeItem>? {
        return children
    }

    override fun primaryKey(): String = id ?: ""

    private fun getChildrens() = children ?: mutableListOf()

    /**
     * Checks only direct children, so a selected grandchild does not count; a null list gives
     * false.
     */
    fun hasSelectChild(): Boolean =
        getChildrens().firstOrNull { it.select } != null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(pid)
            writeString(pName)
            writeString(name)
            writeString(icon)
            writeInt(has_children)
            // A 0/1 flag comes first so that reading restores a null list and an empty list as
            // different values. A non-null list is followed by its size and then each child,
            // written depth-first.
            if (children == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(children!!.size)
                children!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            // Stored as int 1 or 0; reading treats any nonzero value as true.
            writeInt(if (select) 1 else 0)
            writeLong(time)
            writeString(first_letter)
        }

    }

    companion object CREATOR : Parcelable.Creator<MacTypeEntityV2> {
        override fun createFromParcel(parcel: Parcel): MacTypeEntityV2 {
            return MacTypeEntityV2(
                id = parcel.readString(),
                pid = parcel.readString(),
                pName = parcel.readString(),
                name = parcel.readString(),
                icon = parcel.readString(),
                has_children = parcel.readInt(),
                children = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reads the size, then that many nested nodes in the same depth-first order;
                    // flag 1 with size 2 gives two children.
                    val size = parcel.readInt()
                    val result = mutableListOf<MacTypeEntityV2>()
                    for (i in 0 until size) {
                        result.add(MacTypeEntityV2.createFromParcel(parcel))
                    }
                    result
                },
                select = parcel.readInt() != 0,
                time = parcel.readLong(),
                first_letter = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MacTypeEntityV2?> {
            return arrayOfNulls(size)
        }
    }


}

/*
 * Defines a parcelable bundle of four optional lists of machine entries: hots, classes, brands and
 * models. writeToParcel writes each list in turn as a presence flag, then a size, then each
 * element through that element's own writeToParcel. CREATOR reads the lists back in the same order
 * through readEntities. The write order and the read order must stay in step.
 */
package com.daltato.machine.machine.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MacParentEntity(
        /*
         *  热门设备
         * */
        val hots: List<MacTypeEntityV2>? = null,

        /*
         *  设备类别
         * */
        val classes: List<MacTypeEntityV2>? = null,

        /*
         *   品牌
         * */
        val brands: List<MacTypeEntityV2>? = null,

        /*
         *   型号
         * */
        val models: List<MacTypeEntityV2>? = null
) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means a null list and nothing else follows. A flag of 1 is followed by the
        // size and then the elements, so an empty list writes 1 then 0 and reads back as an empty
        // list, not null.
        if (hots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hots!!.size)
            hots!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (classes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(classes!!.size)
            classes!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (brands == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(brands!!.size)
            brands!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (models == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(models!!.size)
            models!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MacParentEntity> = object : Parcelable.Creator<MacParentEntity> {


            // Mirrors one list block of writeToParcel. It reads the flag, then the count, then
            // that many elements through MacTypeEntityV2.CREATOR, which must consume exactly what
            // MacTypeEntityV2.writeToParcel wrote.
            private fun readEntities(parcel: Parcel): ArrayList<MacTypeEntityV2>? {
                return if (parcel.readInt() == 0) {
                    null
                } else {
                    val bucketCount = parcel.readInt()
                    val result = ArrayList<MacTypeEntityV2>(bucketCount)
                    repeat(bucketCount) {
                        result += MacTypeEntityV2.CREATOR.createFromParcel(parcel)
                    }

                    result
                }
            }

            override fun createFromParcel(parcel: Parcel): MacParentEntity {

                // Kotlin evaluates arguments left to right, so the four reads match hots, classes,
                // brands and models in write order. Reordering either side would shift data into
                // the wrong list.
                return MacParentEntity(readEntities(parcel),
                        readEntities(parcel),
                        readEntities(parcel),
                        readEntities(parcel))
            }

            override fun newArray(size: Int): Array<MacParentEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}

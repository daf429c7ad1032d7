/*
 * Holds an industry id and an ordered list of occupation ids. Equality compares the industry and
 * then the ids position by position, and the hash is built to agree with that equality. The
 * Parcelable code writes and reads the two fields in the same order.
 */
package com.daltato.data.net.daltato

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OccUpdateV2(
    //行业id
    val industry: String?,
    //工种ids
    val occIds: List<String>
) : Parcelable, Serializable {

    /**
     * 判断工种
     */
    private fun occIdsEquals(
        occIds: List<String>,
        otherOccIds: List<String>
    ): Boolean {
        // Indexing otherOccIds is in range only because equals checks that the sizes match before
        // calling this.
        occIds.forEachIndexed { index, s ->
            if (s != otherOccIds[index])
                return false
        }
        return true
    }

    /**
     * 重写equals方法
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (other !is OccUpdateV2) return false
        if (other.industry != this.industry) return false //行业判断
        if (this.occIds.isEmpty() && other.occIds.isEmpty()) return true //如果工种都是空
        if (this.occIds.size != other.occIds.size) return false
        if (!occIdsEquals(this.occIds, other.occIds)) return false
        return true
    }

    override fun hashCode(): Int {
        //hash按照规则
        // 1.行业 + 工种 全空, 返回空工种列表的hash
        // 2.只有行业,返回代表单行业的hash
        // 3.没有行业,但是有工种,返回 代表工种的hash
        // 4.都有,则返回合各自hash的和
        return when{
            // Null and empty industry hash alike, e.g. industry "" with ids ["1"] hashes as
            // ["1"].hashCode(), so equal objects always get equal hashes.
            industry.isNullOrEmpty() -> occIds.hashCode()
            occIds.isEmpty() -> industry.hashCode()
            else -> industry.hashCode() + occIds.hashCode()
        }
    }

    /**
     * Parcelable 即序列化实现
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(industry)
        parcel.writeStringList(occIds)
    }

    companion object CREATOR : Parcelable.Creator<OccUpdateV2> {
        /**
         * Reads fields in the order writeToParcel wrote them; the list is asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel) = OccUpdateV2(
            parcel.readString(),
            parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<OccUpdateV2>(size)
    }
}

/*
 * Carries a business status code and an optional dialog payload across Android Parcels, writing
 * the code, then a presence flag, then the nested dialog data, and reading them back in that same
 * order.
 */
package com.daltato.model.net_business

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 业务状态自定义弹窗数据
 */
@Keep
data class BusinessStatusEntity(
    val code: String?,
    val dialogData: DialogDataEntity?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // The int flag lets createFromParcel tell a null dialog (0) from a present one (1) before
        // it reads any nested fields.
        if (dialogData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dialogData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BusinessStatusEntity> {
        override fun createFromParcel(parcel: Parcel): BusinessStatusEntity {
            return BusinessStatusEntity(
                parcel.readString(),
                if (parcel.readInt() == 0) null else DialogDataEntity.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BusinessStatusEntity?> {
            return arrayOfNulls(size)
        }
    }
}

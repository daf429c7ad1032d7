/*
 * Holds a record's optional labelled name/value pairs and derives two things from them. It derives
 * a list of non-blank label names for tracking events, and a coordinate parsed from the location
 * value, which can also be checked on its own.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep
import com.daltato.map.model.LatLonPoint

@Keep
data class LabelsEntity(
    val address: LabelsValueEntity? = null,
    val distance: LabelsValueEntity? = null,
    val manufacture_date: LabelsValueEntity? = null,
    val manufacture_limit: LabelsValueEntity? = null,
    val wanted_num: LabelsValueEntity? = null,
    val worked_hour: LabelsValueEntity? = null,
    val rent_days: LabelsValueEntity? = null,
    val rent_price: LabelsValueEntity? = null,
    val sold_price: LabelsValueEntity? = null,
    val brand_name: LabelsValueEntity? = null,
    val model_name: LabelsValueEntity? = null,
    val location: LabelsValueEntity? = null
){
    /**
     * 获取埋点需要的属性字段
     */
    fun getBuriedLabels(): List<String>{
        val list = mutableListOf<String?>()
        list.add(brand_name?.name)
        list.add(model_name?.name)
        list.add(manufacture_limit?.name)
        list.add(wanted_num?.name)
        list.add(rent_days?.name)
        list.add(manufacture_date?.name)
        list.add(worked_hour?.name)
        list.add(rent_price?.name)
        list.add(sold_price?.name)
        // Nulls and blank names are dropped, so the result keeps the fixed order above but may be
        // shorter; address, distance and location are never included.
        return list.filter { it?.isNotBlank() ?: false }.filterNotNull()
    }

    /**
     * 获取经纬度
     */
    fun getLatLng(): LatLonPoint?{
        // The value is read as "longitude,latitude": "116.4,39.9" gives LatLonPoint(39.9, 116.4),
        // latitude first. Any parts after the second are ignored.
        val arrays= location?.value?.split(",")
        val lng = arrays?.getOrNull(index = 0)?.toDoubleOrNull()
        val lat=arrays?.getOrNull(index = 1)?.toDoubleOrNull()
        return if (lng!=null&&lat!=null){
            LatLonPoint(lat,lng)
        }else{
            null
        }
    }


    /**
     * 是否经纬度数据 valid
     */
    fun isValidLatLng(): Boolean{
        val arrays= location?.value?.takeIf { it.isNotBlank() }?.split(",")
        // Unlike getLatLng, this needs exactly two parts, so "1,2,3" fails here although getLatLng
        // would still parse it.
        if(arrays?.size!=2)return false
        val lng = arrays.getOrNull(index = 0)?.toDoubleOrNull()
        val lat=arrays.getOrNull(index = 1)?.toDoubleOrNull()
        return lng!=null && lat!=null
    }

}

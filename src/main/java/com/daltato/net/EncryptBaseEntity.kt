package com.daltato.net

import androidx.annotation.Keep

/**
 * 描述: 响应基类
 *  code:响应码
 *  msg:响应信息
 *  data:响应数据
 *
 */
@Keep
data class EncryptBaseEntity<T>(
    val code: Int,
    val msg: String?,
    var data: T?
){
    /**
     * 自用类型转换
     */
    fun <R> setNewData(ob:R?){
        // Unchecked cast: a wrong type fails only later, where data is used as T.
        data = ob as T
    }
}

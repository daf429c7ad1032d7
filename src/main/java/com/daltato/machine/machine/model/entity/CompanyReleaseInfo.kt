/*
 * Describes one released company entry, whose status alone decides whether it counts as handled.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class CompanyReleaseInfo(
    val area: String?,
    val cover: String?,
    val status: String?,
    val time: String?,
    val title: String?,
    val uu: String?
){
    /**
     * 1 ：待处理，其他状态视为已处理
     * @return Boolean
     */
    fun isDealDone():Boolean {
      // A null status differs from "1", so it also counts as handled.
      return  "1" != status
    }

}

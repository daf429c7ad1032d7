package com.daltato.push.jpush

import androidx.annotation.Keep

/**
 * 推送跳转页面参数
 *
 * @param path String 页面跳转的路径
 */
@Keep
data class ExExtras(
    val path: String,


    ) {
    /**
     *
     * 重写方法
     *
     * @return String
     */
    override fun toString(): String = "ExExtras(paths='$path')"
}

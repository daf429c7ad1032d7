/*
 * Sets up the JMLink SDK: debug mode off, init with the context, then annotated-method
 * registration.
 */
package com.daltato.push

import android.content.Context

import cn.jiguang.jmlinksdk.api.JMLinkAPI

object JMLinkConfig {

    fun init(context: Context) {
        JMLinkAPI.getInstance().setDebugMode(false)
        JMLinkAPI.getInstance().init(context)
        //注册被JMLinkApi注解的方法
        JMLinkAPI.getInstance().registerWithAnnotation()
    }

}

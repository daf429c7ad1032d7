package com.daltato.widget.view.pointer

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import kotlin.jvm.JvmOverloads

/**
 * 用于手指拦截的View。
 */
@SuppressLint("ViewConstructor")
class PointerHookView @JvmOverloads constructor(
    context: Context?,
    val infoHooks: InfoHooks
) : View(context, null) {


    /**
     * 拦截器。
     */
    interface InfoHooks
}

/*
 * Declares a plain View whose only role is carrying the InfoHook instance supplied at
 * construction.
 */
package com.daltato.widget.pointer

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

/**
 * 持有 [InfoHook] 的专用View.
 */
@SuppressLint("ViewConstructor")
class PointerHookView(context: Context, val infoHooks: InfoHook) : View(context) {

    interface InfoHook
}

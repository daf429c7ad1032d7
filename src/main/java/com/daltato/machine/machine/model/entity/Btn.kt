/*
 * Holds a button's colours and text, and getBtnColors falls back to "#0092FF" when btnColor is
 * null.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class Btn(
    val btnColor: String?,
    val fontColor: String?,
    val text: String?
){
    fun getBtnColors() = btnColor ?: "#0092FF"
}

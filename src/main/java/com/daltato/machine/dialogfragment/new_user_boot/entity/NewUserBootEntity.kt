/*
 * Holds a nullable title and a mutable selection flag, annotated @Keep.
 */
package com.daltato.machine.dialogfragment.new_user_boot.entity

import androidx.annotation.Keep

@Keep data class NewUserBootEntity(
    val title: String?
){
    /**
     * Declared in the body, so data-class equals, hashCode, copy and toString ignore it.
     */
    var isSelected: Boolean = false
}

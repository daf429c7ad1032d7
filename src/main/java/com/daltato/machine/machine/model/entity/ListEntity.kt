/*
 * Wraps a list of items of type T together with a next boolean flag.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class ListEntity<T>(
    val list : List<T>,
    val next : Boolean
)

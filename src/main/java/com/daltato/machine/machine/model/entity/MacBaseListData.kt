/*
 * Holds one list of items of type T with a next flag.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class MacBaseListData<T>(val list: List<T>, val next: Boolean)

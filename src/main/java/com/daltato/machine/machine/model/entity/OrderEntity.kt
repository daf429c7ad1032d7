/*
 * Holds an order's number and title, both of which may be null.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class OrderEntity(
        val order_no: String?,
        val title: String?
)

/*
 * Holds an address as a required province and an optional city.
 */
package com.daltato.machine.machine.home.entity

import androidx.annotation.Keep

@Keep
class AddressEntity (
    /**
     * 省对象
     */
    val province:Info,
    /**
     * 市对象
     */
    val city:Info?,
)

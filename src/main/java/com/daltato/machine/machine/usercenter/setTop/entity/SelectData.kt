/*
 * Serializable id-and-name pair, marked @Keep so code shrinking leaves it intact.
 */
package com.daltato.machine.machine.usercenter.setTop.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SelectData(
    var id: String,
    var name: String
) : Serializable

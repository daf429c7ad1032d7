/*
 * List item that holds a key and value and shows only the value.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

import showable.ShowableItem

@Keep
class ReportReasonListEntity: ShowableItem {
    var key: String? = null
    var value: String? = null

    /**
     * Returns null while value is unset.
     */
    override fun getShowString(): String? {
        return value
    }
}

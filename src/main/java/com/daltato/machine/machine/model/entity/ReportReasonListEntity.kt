package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

import j.z.f.b0.q_2

@Keep
class ReportReasonListEntity: q_2 {
    var key: String? = null
    var value: String? = null

    /**
     * Shows the value, not the key; null until value is set.
     */
    override fun getShowString(): String? {
        return value
    }
}

/*
 * Holds three mutable, nullable MacTypeEntityV2 selections for type, brand and model, all null
 * until set.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class HomeCacheFilterEntity constructor(
    var selectMacType: MacTypeEntityV2? = null,
    var selectMacBrand: MacTypeEntityV2? = null,
    var selectMacModel: MacTypeEntityV2? = null
)

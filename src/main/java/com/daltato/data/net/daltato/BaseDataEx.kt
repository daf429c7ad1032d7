/*
 * Extends BaseData with an optional risk rule text, empty by default.
 */
package com.daltato.data.net.daltato

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class BaseDataEx(
    @SerializedName("risk_rule_text")
    val risk_rule_text: String? = ""
) : BaseData()

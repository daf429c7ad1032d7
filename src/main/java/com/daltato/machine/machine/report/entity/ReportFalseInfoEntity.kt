/*
 * Holds one selectable key/value option, and its value also serves as its display string.
 */
package com.daltato.machine.machine.report.entity

import androidx.annotation.Keep
import showable.ShowableItem

@Keep
class ReportFalseInfoEntity : ShowableItem {

  override fun getShowString(): String? {
    return value
  }

  var key: String? = null

  var value: String? = null

  var isSelected = false

}

/*
 * Wraps an optional config payload, kept from shrinking by Keep.
 */
package com.daltato.machine.machine.common.viewmodel

import androidx.annotation.Keep

@Keep
data class AppConfigEntity(
    var data: AppConfigEntityData?
)

/*
 * Holds nullable email, qq and tel strings; any of them may be absent.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class ContactUsInfo(val email: String?, val qq: String?, val tel: String?)

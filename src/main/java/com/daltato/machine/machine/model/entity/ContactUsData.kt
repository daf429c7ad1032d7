/*
 * Holds the nullable service_account and wx_account strings for contact details.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class ContactUsData(val service_account: String?, val wx_account: String?)

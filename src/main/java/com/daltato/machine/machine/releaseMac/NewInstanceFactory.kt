/*
 * Creates a new ContactUsViewModel on every invocation; no instance is shared.
 */
package com.daltato.machine.machine.releaseMac

import contactus.ContactUsViewModel

object NewInstanceFactory : () -> ContactUsViewModel {
    override fun invoke(): ContactUsViewModel = ContactUsViewModel()
}

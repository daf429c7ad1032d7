/*
 * Factory callback that returns a new NotifyViewModel on every invocation.
 */
package com.daltato.machine.machine.releaseMac

import app.viewmodel.NotifyViewModel

object ModelFactory : () -> NotifyViewModel {
    override fun invoke(): NotifyViewModel = NotifyViewModel()
}

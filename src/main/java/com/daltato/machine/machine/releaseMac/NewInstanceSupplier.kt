/*
 * Creates a fresh UploadImageViewModel on every invocation; nothing is cached.
 */
package com.daltato.machine.machine.releaseMac

import app.viewmodel.UploadImageViewModel

object NewInstanceSupplier : () -> UploadImageViewModel {
    override fun invoke(): UploadImageViewModel = UploadImageViewModel()
}

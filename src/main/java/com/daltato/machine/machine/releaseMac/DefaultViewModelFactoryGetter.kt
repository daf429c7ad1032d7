/*
 * Returns the activity's default view-model provider factory each time it is invoked, acting as a
 * lazily called supplier.
 */
package com.daltato.machine.machine.releaseMac

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

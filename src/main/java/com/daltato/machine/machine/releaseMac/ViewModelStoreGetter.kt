/*
 * Returns the activity's view-model store on each call, scoping view models to that activity.
 */
package com.daltato.machine.machine.releaseMac

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}

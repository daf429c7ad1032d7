/*
 * Forwards a PointerData to the default provider on an IO coroutine, so register returns at once
 * without a result.
 */
package app.pointer

import app.log.loge
import app.provider.ProviderFactory
import analytics.PointerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PointerRegistryHolder {

    companion object {
        fun register(iPointer: PointerData) {
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        // Any exception from the provider is caught and printed, so a failing send
                        // cannot cancel the coroutine or reach the caller.
                        ProviderFactory.instance.createDefault().onPointer(iPointer)
                    } catch (e: Exception) {
                        loge("")
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

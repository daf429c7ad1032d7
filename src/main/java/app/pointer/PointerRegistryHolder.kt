package app.pointer

import app.log.logErrorByClass
import app.provider.ClientFactory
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
                        ClientFactory.getInstance().createDefault().register(iPointer)
                    } catch (e: Exception) {
                        logErrorByClass("")
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

/*
 * Holds one process-wide LiveBus, created on first access through the holder object, whose lazily
 * built map from String keys to BusLiveData is returned by getBusMap.
 */
package app.eventbus

import androidx.lifecycle.BusLiveData

class LiveBus {
    private val lazyMap: Map<String, BusLiveData<*>> by lazy { mutableMapOf<String, BusLiveData<*>>() }

    companion object {
        val instance: LiveBus
            get() = SingletonHolder.bus
    }
    private object SingletonHolder {
        val bus = LiveBus()
    }
    fun getBusMap(): Map<String, BusLiveData<*>> {
        return lazyMap
    }

}

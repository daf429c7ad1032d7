/*
 * Fetches an EventBus observable keyed by the class's getName() string. instance returns this
 * object.
 */
package app.event

import bus.EventBus
import bus.BusEvent as EventObservable

object EventBusProvider {
    val instance: EventBusProvider
        get() = this

    fun <T> getEvent(eventType: Class<T>): EventObservable<T> {
        return EventBus.getInstance().getObservable(eventType.name)
    }
}

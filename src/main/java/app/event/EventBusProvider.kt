package app.event

import bus.EventBus
import eventbus.EventObservable

object EventBusProvider {
    /**
     * Observables are looked up by the event class's fully qualified name.
     */
    fun <T> getEvent(eventType: Class<T>): EventObservable<T> {
        return EventBus.getInstance().getObservable(eventType.name)
    }
}

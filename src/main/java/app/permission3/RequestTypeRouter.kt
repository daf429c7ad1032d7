package app.permission3

import app.model.SwitchListInfoTypeEvent
import bus.EventBus

/**
 * Turns the home list to the page of an info type ("1" to "5", one page each in that order), e.g.
 * after one of that type was published. Other types leave the list as it is.
 */
object RequestTypeRouter {

    fun route(type: String?) {
        val page = type?.toIntOrNull()?.takeIf { it in 1..5 } ?: return
        EventBus.with(null).of(SwitchListInfoTypeEvent::class.java).post(SwitchListInfoTypeEvent(page - 1))
    }
}

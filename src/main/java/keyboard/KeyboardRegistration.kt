package keyboard

/** A keyboard visibility listener's registration; unregister stops the listener. */
interface KeyboardRegistration {
    fun unregister()
}

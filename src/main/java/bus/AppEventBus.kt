package bus

/** The app's event bus under another name; shares every channel with [EventBus]. */
object AppEventBus : BusEntry()

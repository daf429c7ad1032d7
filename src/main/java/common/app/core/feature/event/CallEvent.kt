package common.app.core.feature.event

/**
 * Asks for a call to the publisher of the item [uuid]; [type] names the kind of list it came from.
 */
class CallEvent(val uuid: String?, val type: String)

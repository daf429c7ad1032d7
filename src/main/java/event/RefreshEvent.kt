package event

/**
 * Asks the lists that hear it to reload.
 */
class RefreshEvent(val refresh: Boolean = true)

package app.model

/**
 * Posted on the event bus when the user's driver status changes.
 */
class DriverStatusEvent

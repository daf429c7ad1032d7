package app.model

/**
 * Posted on the event bus when the user is logged out.
 */
class LogoutEvent

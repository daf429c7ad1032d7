package event

/**
 * Posted when a login has finished and the user is saved.
 */
class LoginSuccessEvent

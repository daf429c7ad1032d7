/*
 * Holds a mutable, nullable login type that defaults to null.
 */
package app.model

class LoginTypeHolder(var loginType: String? = null)

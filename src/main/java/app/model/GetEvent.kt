/*
 * Immutable event carrying one get flag, set once at construction.
 */
package app.model

class GetEvent(val get: Boolean)

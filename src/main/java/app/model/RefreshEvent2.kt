/*
 * Immutable event carrying one refresh flag, set once at construction.
 */
package app.model

class RefreshEvent2(val refresh: Boolean)

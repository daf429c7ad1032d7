/*
 * Immutable event carrying one fresh flag, set once at construction.
 */
package app.model

class FreshEvent(val fresh: Boolean)

/*
 * Holds a nullable close flag that can be reassigned after construction.
 */
package app.model

class CloseFlag(var close: Boolean?)

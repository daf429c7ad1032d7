/*
 * Holds one nullable info string that cannot be reassigned after construction.
 */
package app.model

class InfoHolder(val info: String?)

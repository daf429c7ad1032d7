/*
 * Holds one nullable id string that cannot be reassigned after construction.
 */
package app.model

class IdHolder(val id: String?)

/*
 * Holds one nullable infoId string that cannot be reassigned after construction.
 */
package app.model

class InfoIdHolder(val infoId: String?)

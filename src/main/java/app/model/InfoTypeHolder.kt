/*
 * Holds a mutable, nullable info type that defaults to a fixed string.
 */
package app.model

class InfoTypeHolder(var infoType: String? = " ModifyList")

/*
 * Data class, so equality, hashCode and copy all depend on currentPage.
 */
package app.model

data class SwitchListInfoTypeEvent(var currentPage: Int)

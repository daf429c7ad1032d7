/*
 * Contract for an item that can release itself and report an integer type code.
 */
package app.ads

interface AdItem {

    fun release()
    fun getType():Int
}

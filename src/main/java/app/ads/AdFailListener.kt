/*
 * Single-method callback interface; implementers supply fail(), which takes no arguments and
 * returns nothing.
 */
package app.ads

interface AdFailListener {

    fun fail()
}

/*
 * Single-method callback interface; implementers receive notifyLoaded(), which takes no arguments
 * and returns nothing.
 */
package app.ads

interface AdReadyListener {

    /**
     * 通知加载完成
     */
    fun notifyLoaded()

}

/*
 * Keeps one AdItem per integer type and releases the item registered for a type.
 */
package app.dialog5

import app.ads.AdItem

class AdManager {

    private val loadAds = HashMap<Int, AdItem>()

    fun registerLoadAd(loadAd: AdItem) {
        // A later registration with the same type replaces the earlier item.
        loadAds[loadAd.getType()] = loadAd
    }

    fun showAdOfType(type: String) {
        val code = when(type) {
            "tt" -> 3712
            "tt2" -> 115122
            else -> 1
        }
        showAd(code)
    }

    fun showAd(type: Int) {
        // A type with no registered item does nothing.
        loadAds[type]?.release()
    }

}

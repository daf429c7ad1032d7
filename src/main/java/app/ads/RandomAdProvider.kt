/*
 * Holds the added units and, on each show, picks one uniformly at random, shows it and records its
 * type code.
 */
package app.ads

import android.view.ViewGroup

class RandomAdProvider : AdProvider {

    private var ads: MutableList<AdUnit> = mutableListOf()
    private var type = -1
    override fun show(parent: ViewGroup) {
      // With no units added, random() on the empty range throws.
      val index =  (0 until ads.size).random()
        type = ads[index].getType()
        ads[index].show(parent)
    }

    override fun addAd(loadAd: AdUnit) {
        ads.add(loadAd)
    }
}

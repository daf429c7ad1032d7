/*
 * Contract for an object that collects AdUnit instances through addAd and shows one inside a given
 * ViewGroup.
 */
package app.ads

import android.view.ViewGroup

interface AdProvider {

    fun show(parent: ViewGroup)
    fun addAd(loadAd: AdUnit)
}

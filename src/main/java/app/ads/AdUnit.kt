/*
 * Contract shared by the Baidu, Tencent and Toutiao units: show into a ViewGroup and report an
 * integer type code.
 */
package app.ads

import android.view.ViewGroup

interface AdUnit {

    fun show(parent: ViewGroup)
    fun getType():Int
}

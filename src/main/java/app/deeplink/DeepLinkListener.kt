/*
 * Callback contract that receives a possibly null attribution entity and a possibly null link
 * entity.
 */
package app.deeplink

import com.daltato.pointer.volcengine.deeplink.entity.ALinkEntity
import com.daltato.pointer.volcengine.deeplink.entity.AttributionEntity

interface DeepLinkListener {
    fun onAttribution(ad: AttributionEntity?)
    fun onALink(link: ALinkEntity?)
}

package sharecore

import android.app.Activity
import data.content.ContentItem
import share.ShareResultListener

/** What one share sends, where to (channel 1 QQ, 2 QZone, 3 WeChat, 4 Moments), and who hears the result. */
interface ShareTarget {
    val activity: Activity?
    var channel: Int
    var data: ContentItem?
    var listener: ShareResultListener?
}

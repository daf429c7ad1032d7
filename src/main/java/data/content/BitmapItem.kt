/*
 * Content item holding an optional bitmap, reporting type code 1.
 */
package data.content

import android.graphics.Bitmap

class BitmapItem : ContentItem {
    var bitmap: Bitmap? = null

    override val type: Int
        get() = 1
}

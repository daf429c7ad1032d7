/*
 * Glide target that installs the drawable as the view's background only while the view's String
 * tag under R.id.action_container equals the stored tag; a mismatch discards the result. Clearing
 * the request leaves the background as it is.
 */
package app.corner

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

import com.daltato.widget.view.R

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

internal class TaggedPlainTarget(private val view: View, private val tag: String) :
    CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val viewTag = view.getTag(R.id.action_container) as String
        if (viewTag == tag) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(resource)
            } else {
                view.background = resource
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}

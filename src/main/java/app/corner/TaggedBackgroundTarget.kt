/*
 * Glide target that sets the loaded drawable as the view's background, but only if the view's
 * R.id.action_container tag still equals the given tag. This stops a load started for an earlier
 * item from overwriting a reused view. The tag must be a String. Clearing the load keeps the
 * background.
 */
package app.corner

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi

import com.daltato.widget.view.R

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

internal class TaggedBackgroundTarget(private val view: View, private val tag: String) :
    CustomTarget<Drawable>() {

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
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

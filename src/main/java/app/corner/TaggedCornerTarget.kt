/*
 * Receives a Glide drawable and makes it the view's background when the view's
 * R.id.action_container tag, cast to String, equals the tag passed in, so results for an outdated
 * tag are ignored. API 16 and lower use setBackgroundDrawable, and clearing does nothing.
 */
package app.corner

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi

import com.daltato.widget.view.R

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

internal class TaggedCornerTarget(private val view: View, private val tag: String) :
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

/*
 * Applies a finished Glide load as the view's background, provided the String tag stored under
 * R.id.action_container still matches the tag captured at construction; otherwise the drawable is
 * dropped. API 16 and lower use setBackgroundDrawable. onLoadCleared leaves the current background
 * untouched.
 */
package app.corner

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi

import com.daltato.widget.view.R

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

internal class TaggedCornerDipTarget(
    private val view: View,
    private val tag: String
) : CustomTarget<Drawable>() {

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

package app.corner

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

import com.daltato.widget.view.R

import h1.c_2

import i1.b

/**
 * Sets the background only when the view's action_container tag still equals this tag. Results for
 * a different tag are discarded.
 */
internal class TaggedPlainTarget(private val view: View, private val tag: String) :
    c_2<Drawable>() {

    override fun h(resource: Drawable, transition: b<in Drawable>?) {
        // The cast throws when the tag is unset or not a String.
        val viewTag = view.getTag(R.id.action_container) as String
        if (viewTag == tag) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(resource)
            } else {
                view.background = resource
            }
        }
    }

    override fun e(placeholder: Drawable?) {
    }
}

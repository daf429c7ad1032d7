/*
 * Data binding adapters for plain views. They cover an animated Y translation, clicks forwarded to
 * a ClickCallback through the debounced listener, and two visibility toggles, one of which also
 * switches two linked views in opposite directions.
 */
package app.adapter2

import android.view.View
import androidx.databinding.BindingAdapter
import app.view.setOnClickListenerDebounced

object ViewBindingAdapters {
    @JvmStatic
    @BindingAdapter(value = ["animateTranslationY"])
    fun bindTranslationY(view: View, distancePx: Float) {
        // This sets an absolute translation, not an offset; the ViewPropertyAnimator starts by
        // itself without start().
        view.animate()
                .translationY(distancePx)
    }

    @JvmStatic
    @BindingAdapter(value = ["doClick"])
    fun bindDoClick(view: View, myClickCallBack: ClickCallback) {
        view.setOnClickListenerDebounced {
            myClickCallBack.onClick()
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["visible", "doViewOne", "doViewTwo"], requireAll = false)
    fun bindVisibility(
            view: View,
            visible: Boolean?, doViewOne: View?, doViewTwo: View?
    ) {
        // Null counts as false. False makes view and doViewOne GONE and doViewTwo VISIBLE, and
        // true does the reverse.
        if (visible == true) {
            view.visibility = View.VISIBLE
            doViewOne?.visibility = View.VISIBLE
            doViewTwo?.visibility = View.GONE
        } else {
            view.visibility = View.GONE
            doViewOne?.visibility = View.GONE
            doViewTwo?.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["invisible"], requireAll = false)
    fun View.bindInvisible(
            visible: Boolean?
    ) {
        if (visible == true) {
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.INVISIBLE
        }
    }
}

/*
 * Fades a view from a chosen starting alpha up to fully opaque, as one linear 300 ms animator.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeAnimator @JvmOverloads constructor(private val startAlpha: Float = 0.0f) : AnimatorProvider {

    companion object {}

    override fun createAnimators(view: View): Array<Animator> {
        // The default startAlpha of 0 fades in from fully transparent.
        val fadeAnim = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1.0f)
        fadeAnim.duration = 300
        fadeAnim.interpolator = LinearInterpolator()

        return arrayOf(fadeAnim)
    }
}

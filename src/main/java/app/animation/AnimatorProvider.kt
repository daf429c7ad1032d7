/*
 * Contract for building the animators that run on a given view.
 */
package app.animation

import android.animation.Animator
import android.view.View

/**
 * 动画属性提供者
 */
interface AnimatorProvider {

    fun createAnimators(view: View): Array<Animator>
}

/*
 * Sets a view's background to a drawable loaded through Glide at the view's measured size, with
 * optional rounded corners. Each method registers a one-shot layout listener that starts a load
 * after the next layout. If the view already has a measured size, it also starts a load right
 * away. Every load applies its result only while the view's R.id.action_container tag equals
 * currentTag, so the caller must set that tag first, and loads from calls with another tag are
 * dropped once the tag changes. setCornersBackground allows four radii; setCornerBackground takes
 * one radius with centre-cropping.
 */
package app.corner

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.daltato.widget.view.R

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

import kotlin.jvm.JvmStatic

object ViewCornerUtil {

    /**
     * With all four radii zero, the drawable is loaded without any transformation. Otherwise one
     * RoundedCornerTransformation is built and shared by both loads. Radii are pixel values at the
     * view's measured size, since that is the size requested through override.
     */
    @JvmStatic
    fun setCornersBackground(
        view: View,
        drawable: Drawable?,
        leftTop_corner: Float,
        leftBottom_corner: Float,
        rightTop_corner: Float,
        rightBottom_corner: Float,
        currentTag: String
    ) {
        //四角均为直角，不做圆角变换
        if (leftTop_corner == 0f && leftBottom_corner == 0f && rightTop_corner == 0f && rightBottom_corner == 0f) {

            // The listener removes itself on its first callback, so it fires once, on the next
            // layout pass, even if that pass does not change the size. measuredWidth and
            // measuredHeight are current by then.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    // Both the listener load and the immediate load request measuredWidth ×
                    // measuredHeight, so the decoded image matches the view's current pixel size.
                    Glide.with(view)
                        .load(drawable)
                        .override(view.measuredWidth, view.measuredHeight)
                        .into(TaggedBackgroundTarget(view, currentTag))
                }
            })

            // The early return needs both sizes to be zero, so a view measured as zero on only one
            // axis still gets the immediate load. When the view is already laid out, this load
            // runs alongside the one the listener starts on the next layout.
            if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                return
            }

            // This immediate load sets the background only if the view still carries currentTag.
            Glide.with(view)
                .load(drawable)
                .override(view.measuredWidth, view.measuredHeight)
                .into(object : CustomTarget<Drawable>() {
                    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // This check compares without casting, so a missing tag just skips the
                        // background instead of failing a cast.
                        if (view.getTag(R.id.action_container) != currentTag) return
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                            view.setBackgroundDrawable(resource)
                        } else {
                            view.background = resource
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })

        } else {

            // Built once from the view's context, so its bitmap pool comes from that context's
            // Glide instance.
            val roundedCornerTransformation =
                RoundedCornerTransformation(
                    view.context,
                    leftTop_corner, leftBottom_corner, rightTop_corner, rightBottom_corner
                )
            //首次布局后按测量尺寸加载
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    // Uses the same per-corner transformation as the immediate load below, and the
                    // result goes to a target that repeats the tag check.
                    Glide.with(view)
                        .load(drawable)
                        .transform(roundedCornerTransformation)
                        .override(view.measuredWidth, view.measuredHeight)
                        .into(TaggedCornerTarget(view, currentTag))
                }
            })

            if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                return
            }

            Glide.with(view)
                .load(drawable)
                .transform(roundedCornerTransformation)
                .override(view.measuredWidth, view.measuredHeight)
                .into(object : CustomTarget<Drawable>() {
                    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // Here the tag is cast to String, so the view must carry a String tag
                        // under R.id.action_container.
                        val viewTag = view.getTag(R.id.action_container) as String
                        if (viewTag == currentTag) {
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                view.setBackgroundDrawable(resource)
                            } else {
                                view.background = resource
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
        }

    }

    /**
     * A zero radius gives a plain CenterCrop to the view's measured size. Any other value adds
     * Glide's RoundedCorners with the truncated value raised to at least 1, so a negative value
     * such as -2.5 becomes -2 and then 1.
     */
    @JvmStatic
    fun setCornerBackground(
        view: View,
        drawable: Drawable?,
        cornerDipValue: Float,
        currentTag: String
    ) {

        if (cornerDipValue == 0f) {

            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    Glide.with(view)
                        .asDrawable()
                        .load(drawable)
                        .transform(CenterCrop())
                        .override(view.measuredWidth, view.measuredHeight)
                        .into(TaggedPlainTarget(view, currentTag))
                }
            })

            if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                return
            }

            Glide.with(view)
                .asDrawable()
                .load(drawable)
                .transform(CenterCrop())
                .override(view.measuredWidth, view.measuredHeight)
                .into(object : CustomTarget<Drawable>() {
                    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        if (view.getTag(R.id.action_container) != currentTag) return
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                            view.setBackgroundDrawable(resource)
                        } else {
                            view.background = resource
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        } else {
            view.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    // The radius is truncated to Int, so 2.9 becomes 2, and a value between 0 and
                    // 1 becomes 1.
                    Glide.with(view)
                        .load(drawable)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(cornerDipValue.toInt().coerceAtLeast(1))
                        )
                        .override(view.measuredWidth, view.measuredHeight)
                        .into(TaggedCornerDipTarget(view, currentTag))
                }
            })

            if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                return
            }

            // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped,
            // view-sized bitmap; in the other order the crop could trim the rounded edges away.
            Glide.with(view)
                .load(drawable)
                .transform(CenterCrop(), RoundedCorners(cornerDipValue.toInt().coerceAtLeast(1)))
                .override(view.measuredWidth, view.measuredHeight)
                .into(object : CustomTarget<Drawable>() {
                    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        if (view.getTag(R.id.action_container) != currentTag) return
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                            view.setBackgroundDrawable(resource)
                        } else {
                            view.background = resource
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
        }


    }
}

/*
 * Frame layout that brings itself to the front and shows or hides a caller-set loadingView. When
 * loadingView is null, only the reordering happens.
 */
package com.daltato.scafold.baseui.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class SkeletonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {
    var loadingView: View? = null

    fun setLoadingVisible(isVisible: Boolean) {
        bringToFront()
        loadingView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object
}

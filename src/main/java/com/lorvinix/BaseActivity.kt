/*
 * Activity base that, in every setContentView overload, records the window's decor view and
 * attaches a lazily created LoadingView to it.
 */
package com.lorvinix

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.daltato.scafold.baseui.LoadingView

 open class BaseActivity : AppCompatActivity() {
     var loadingView: LoadingView? = null
     var decorView: ViewGroup? = null

     open fun showLoading() {
         if (loadingView == null)
             loadingView = LoadingView(this)
         // Each call hides the view, even if it was showing.
         setLoadingVisible(false)
         // The parent check keeps repeated setContentView calls from adding the view twice, which
         // addView rejects.
         if (loadingView!!.parent == null)
             // decorView must already be set here, and the setContentView overrides assign it
             // before they call initLoading.
             decorView!!.addView(loadingView)
     }

     fun initLoading() {
         showLoading()
     }

     /**
      * Visibility changes immediately, without animation.
      */
     open fun setLoadingVisible(visible: Boolean) {
         if (null != loadingView) {
             // 在顶部显示
             loadingView!!.bringToFront()
             loadingView!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
         }
     }

     override fun setContentView(view: View?) {
         super.setContentView(view)
         decorView = window.decorView as ViewGroup
         initLoading()
     }

     override fun setContentView(layoutResID: Int) {
         super.setContentView(layoutResID)
         decorView = window.decorView as ViewGroup
         initLoading()
     }

     override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
         super.setContentView(view, params)
         decorView = window.decorView as ViewGroup
         initLoading()
     }
 }

/*
 * Shows a contact block whose layout depends on the login state read from MachineCache: true
 * inflates the unlock layout, while false or null inflates the lock layout. init inflates once and
 * posts refreshRunnable. refresh inflates again only when the state differs from lastLoginState,
 * and it re-posts itself every 500 ms while the state is still null. onDetachedFromWindow removes
 * any pending post. Contact values stored by setContactInfo are shown again after each inflation,
 * and tapping the view opens ContactUsDialogFragment with both values.
 */
package com.daltato.machine.widget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.ContactUsDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import ads.PhoneDialer
import app.machine.MachineCache
import date.SpanUtils
import app.bytes.ViewClickBinder

/**
 * 首页-联系我们模块，自身处理布局刷新逻辑
 */
class ContactUsNoticeView : LinearLayout {
    private var context: Context? = null
    private var inflated = false
    /**
     * Stays null until the first inflateLayout; afterwards it holds the state that the current
     * layout was built for, which may itself be null.
     */
    private var lastLoginState: Boolean? = null
    private var contactTextView: TextView? = null

    //联系我们内容
    private var wxNumber: String? = null
    private var phoneNumber: String? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun refresh() {
        // 登录状态有变化时重新inflate
        val isLoggedIn = MachineCache.getLoginState()
        // For example, if the first inflation saw null and the cache now returns true, the unlock
        // layout replaces the lock one. A null that is still null causes no inflation.
        if (isLoggedIn != lastLoginState) {
            inflateLayout()
        }
        //登录状态还没拉到，轮询
        if (isLoggedIn == null) {
            // Polling stops as soon as the state is non-null, so later login changes are only
            // picked up when refresh is called from outside.
            postDelayed(refreshRunnable, 500)
        }
    }

    fun init(context: Context) {
        this.context = context
        // 启动定时刷新
        inflateLayout()
        post(refreshRunnable)
    }

    fun inflateLayout() {
        // inflate with this as root attaches the new children, so the old ones are removed first
        // to keep them from stacking.
        removeAllViews()
        val isLoggedIn = MachineCache.getLoginState()
        val layoutId = if (isLoggedIn == true) {
            R.layout.layout_include_contact_us_unlock
        } else {
            R.layout.layout_include_contact_us_lock
        }

        // Inflate内容
        val layout = LayoutInflater.from(context).inflate(layoutId, this)
        contactTextView = layout.findViewById(R.id.tv_contact_us_tag_title)
        setupCallSpan()
        //回显
        phoneNumber?.takeIf { it.isNotBlank() }?.let {
            contactTextView?.text = "星河客服：$it"
        }
        lastLoginState = isLoggedIn
        inflated = true
    }

    /**
     * Null or blank arguments are ignored, which keeps the previously stored values.
     */
    fun setContactInfo(wxNumber: String?, phoneNumber: String?) {
        wxNumber?.takeIf { it.isNotBlank() }?.let {
            this.wxNumber = it
        }
        phoneNumber?.takeIf { it.isNotBlank() }?.let {
            this.phoneNumber = it
            contactTextView?.text = "星河客服：$it"
        }
    }

    fun setupCallSpan() {
        val builder = SpannableStringBuilder("拨打")
        builder.append(SpanUtils.clickableSpan("", R.color.color_0880e3) {
            PhoneDialer.dial(context as Activity?, "")
        })
        //点击整个view弹出联系我们弹窗
        ViewClickBinder.setOnClick(this) {
            val fragment = ContactUsDialogFragment()
            val bundle = Bundle()
            // The dialog receives both stored values, either of which may still be null.
            bundle.putString("KEY_DATA", wxNumber)
            bundle.putString("KEY_DATA_2", phoneNumber)
            fragment.arguments = bundle
            // Under Hilt the view's context can be a FragmentContextWrapper rather than the
            // activity, so the activity is found through FragmentComponentManager. Any other
            // non-AppCompatActivity context makes the cast throw.
            val activity = if (context is ViewComponentManager.FragmentContextWrapper) {
                FragmentComponentManager.findActivity(context) as AppCompatActivity
            } else {
                context as AppCompatActivity
            }
            fragment.show(activity.supportFragmentManager)
        }
    }

    //定期刷新
    private val refreshRunnable = object : Runnable {
        override fun run() {
            refresh()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 停止定时刷新
        removeCallbacks(refreshRunnable)
    }

}

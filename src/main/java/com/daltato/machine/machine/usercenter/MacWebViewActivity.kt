/*
 * A web-view screen whose companion object offers three launchers. Each one opens this activity
 * through ActivityNavigator, passing a fixed page address under KEY_DATA and a page title under
 * KEY_TITLE.
 */
package com.daltato.machine.machine.usercenter

import android.content.Context
import com.base.base.BaseWebViewActivity
import navigation.ActivityNavigator

/**
 * The class body declares only the companion launchers, so loading and showing the page is left
 * entirely to BaseWebViewActivity.
 */
class MacWebViewActivity : BaseWebViewActivity() {
    companion object {
        /**
         * 隐私政策
         */
        fun openPrivacyPolicy(context: Context?) {
            // A null context ends the call silently: no screen opens and nothing is reported, so
            // callers may pass a context that could be missing.
            if (context == null) return
            ActivityNavigator.from(context, MacWebViewActivity::class.java)
                .putString("KEY_DATA", "http://a.short-link.example/sUL6g")
                .putString("KEY_TITLE", "隐私政策")
                .startActivity()
        }

        /**
         * 服务协议
         */
        fun openServiceAgreement(context: Context?) {
            if (context == null) return
            ActivityNavigator.from(context, MacWebViewActivity::class.java)
                .putString("KEY_DATA", "http://m.machine-site.example/h5Page/new-protocol")
                .putString("KEY_TITLE", "服务协议")
                .startActivity()
        }

        /**
         * 用户充值协议
         */
        fun openRechargeAgreement(context: Context?) {
            if (context == null) return
            ActivityNavigator.from(context, MacWebViewActivity::class.java)
                .putString("KEY_DATA", "http://m.machine-site.example/h5page/recharge")
                .putString("KEY_TITLE", "用户充值协议")
                .startActivity()
        }
    }

}

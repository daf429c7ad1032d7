/*
 * Shows a web-view screen whose layout is activity_user_mac_service; everything else comes from
 * BaseWebViewActivity.
 */
package com.daltato.machine.machine.usercenter

import android.os.Bundle

import com.base.base.BaseWebViewActivity
import com.daltato.machine.R

class UserMacServiceActivity : BaseWebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_mac_service
    }
}

/*
 * Screen with two buttons: one opens the system notification settings, and the other dials the
 * number cached in MachineCache.selectedLocation. When no number is cached, the second button asks
 * ContactUsViewModel to load contact info first. The dialRequested flag links that tap to the
 * observer, so a fetched number is dialled only after a user asked for it, and is then cached for
 * later taps.
 */
package com.daltato.machine.machine.subscription

import android.os.Bundle
import androidx.activity.viewModels
import ads.PhoneDialer
import app.machine.MachineCache
import app.bytes.ViewClickBinder
import com.base.base.BaseActivity
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.ContactUsInfo
import contactus.ContactUsViewModel
import device.info.CallUtil

class OppoNotificationSettingActivity : BaseActivity() {
    private val viewModel: ContactUsViewModel by viewModels()
    /**
     * Set by a tap that found no cached number and cleared once the observer dials, so later
     * emissions don't dial again.
     */
    private var dialRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oppo_notification_setting)
        addViewModel(viewModel)
        findViewById<android.view.View?>(R.id.oppoOpenSettingBtn)?.let {
            ViewClickBinder.bindClick(it) {
                CallUtil.openNotificationSettings(this)
            }
        }
        findViewById<android.view.View?>(R.id.oppoOpenSpeakPhoneBtn)?.let {
            ViewClickBinder.bindClick(it) {
                // No cached number yet: fetch the contact info, the observer dials once it arrives
                if (MachineCache.selectedLocation.isNullOrBlank()) {
                    dialRequested = true
                    viewModel.loadInfo()
                } else {
                    PhoneDialer.dial(this, MachineCache.selectedLocation)
                }
            }
        }
        // Registered within onCreate, so the observer exists before any tap can call loadInfo.
        observeContactInfo()
    }

    fun observeContactInfo() {
        // Dials on an emission with a non-blank tel after a tap requested it. Null info or a blank tel is ignored.
        viewModel.getInfo().observe(this) { contactUsInfo: ContactUsInfo? ->
            contactUsInfo?.let {
                if (dialRequested && it.tel.isNullOrBlank().not()) {
                    dialRequested = false
                    MachineCache.selectedLocation = it.tel
                    PhoneDialer.dial(this, it.tel)
                }
            }
        }
    }
}

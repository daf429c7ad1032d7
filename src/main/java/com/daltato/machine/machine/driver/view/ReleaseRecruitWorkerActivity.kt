package com.daltato.machine.machine.driver.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.machine.publish.MachinePublishFragment
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint
import navigation.ActivityNavigator

/**
 * 发布招工 (info type 5): a new recruit post. The recruit form (title, work types, area, contact,
 * phone with SMS code, description) is MachinePublishFragment, which this page hosts; KEY_TYPE_TWO
 * carries the page the user came from.
 */
@Route(path = "/machine/release/driver")
@AndroidEntryPoint
class ReleaseRecruitWorkerActivity : Hilt_ReleaseRecruitWorkerActivity() {

    companion object {
        /** Callers reach the starters as ReleaseRecruitWorkerActivity.launcher.start2(...). */
        val launcher: Companion get() = this

        fun start(context: Context?, fromPage: Int? = -1) {
            if (context == null) return
            ActivityNavigator.from(context, ReleaseRecruitWorkerActivity::class.java)
                .putString("KEY_TYPE", "5")
                .putInt("KEY_TYPE_TWO", fromPage ?: -1)
                .startActivity()
        }

        fun start2(context: Context?, fromPage: Int? = -1) = start(context, fromPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, MachinePublishFragment())
                .commit()
        }
    }
}

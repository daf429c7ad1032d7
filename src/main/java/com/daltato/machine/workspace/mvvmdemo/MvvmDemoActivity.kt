/*
 * Builds the demo screen by binding activity_demo to the view model and a ClickProxy. It then
 * attaches the view model's commonUi to this activity and hands it the injected error handler. A
 * click shows a toast and writes a fixed string into message, which the layout can read through
 * its viewModel variable.
 */
package com.daltato.machine.workspace.mvvmdemo

import android.os.Bundle

import androidx.activity.viewModels

import com.daltato.machine.BR
import com.daltato.machine.R

import app.binding.DataBindingConfigV2 as DataBindingConfig
import core.arch.binding.config.DataBindingHelper
import app.base4.ErrorHandler as PageErrorHandle
import base.ui.kit.utils.ToastHelper

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MvvmDemoActivity : Hilt_MvvmDemoActivity() {
    private val viewModel by viewModels<MvvmDemoViewModel>()

    @Inject
    lateinit var pageErrorHandle: PageErrorHandle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingConfig(R.layout.activity_demo, BR.viewModel, viewModel)
            .addBindingParam(BR.clickProxy, ClickProxy())
        DataBindingHelper.bind(this, binding)
        // Runs after the layout is bound, so commonUi is attached to a screen that already has its
        // views.
        viewModel.commonUi.bind(this)
        viewModel.commonUi.errorBinder.bindError(pageErrorHandle)
    }

    /**
     * It is inner so it can reach both the activity context and viewModel.
     */
    inner class ClickProxy {
        fun onDemoClick() {
            ToastHelper(this@MvvmDemoActivity).show("点击事件传递成功")
            viewModel.message.value = "478210623132024608"
        }
    }
}

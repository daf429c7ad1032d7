/*
 * Holds the demo screen's state, built by Hilt. commonUi is public so the activity can bind it.
 */
package com.daltato.machine.workspace.mvvmdemo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.daltato.feature_common.combination_ui.ICombinationUIBinder

import core.arch.repository.demo.source.MvvmDemoRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MvvmDemoViewModel @Inject constructor(
    mvvmDemoRepository: MvvmDemoRepository, val commonUi: ICombinationUIBinder
) : ViewModel() {
    /**
     * Public and mutable because ClickProxy writes to it directly.
     */
    val message = MutableLiveData<String>()
}

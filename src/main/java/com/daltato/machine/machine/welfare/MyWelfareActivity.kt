/*
 * Screen for the route "/machine/welfare/list" that lists the user's benefit items. onCreate binds
 * the layout to the view model and a lazily built adapter, then wires shared UI state and error
 * handling. Last, it starts the first list load. Tapping any item child logs an event, posts a
 * list-type switch event with 0, and closes the screen.
 */
package com.daltato.machine.machine.welfare

import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.machine.welfare.vm.MyWelfareViewModel
import com.daltato.scafold.binding.BindViewMangerV2
import dagger.hilt.android.AndroidEntryPoint
import app.binding4.ViewModelBinding
import app.errors.ErrorHandler
import app.model.SwitchListInfoTypeEvent
import ads.reportEvent
import bus.EventBus
import welfare.WelfareListAdapter

@Route(path = "/machine/welfare/list")
@AndroidEntryPoint
class MyWelfareActivity : Hilt_MyWelfareActivity() {

    private val viewModel by viewModels<MyWelfareViewModel>()
    /**
     * Built on first access inside onCreate's binding. The listener ignores which item or child
     * was tapped, so every child click does the same thing.
     */
    private val adapter by lazy {
        WelfareListAdapter().apply {
            setOnItemChildClickListener { _, _, _ ->
                baseActivity.reportEvent("Click_Touse")
                // Posted before finish, so subscribers receive type 0 while this screen is
                // closing.
                EventBus.get(null).with(SwitchListInfoTypeEvent::class.java).post(SwitchListInfoTypeEvent(0))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BindViewMangerV2.bindView(
            this, ViewModelBinding(R.layout.activity_welfare_list, BR.vm, viewModel).putExtra(BR.adapter, adapter)
        )
        setToolbarTitle("我的福利")
        val commonUi = viewModel.commonUi
        // Bound before refresh so that loading and error state from the first request has a host.
        commonUi.bind(this)
        commonUi.errorBinder.bindError(ErrorHandler())
        viewModel.listUi.refresh()
    }
}

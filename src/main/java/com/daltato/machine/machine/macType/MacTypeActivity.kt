/*
 * Lets the user pick a machine type in two steps: a list of classes fills a second list with the
 * tapped class's children. Tapping a child returns it to the caller under KEY_DATA and closes the
 * screen. The type passed in through createIntent is read lazily from the launching intent and
 * handed to the view model in onCreate, before tree id "1" is set. Both adapters are created
 * lazily and bound into the layout together with the view model, so the class list's click handler
 * only reaches the child adapter when a click happens.
 */
package com.daltato.machine.machine.macType

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.binding4.ItemBinding
import app.errors.ErrorHandler
import app.machine.binding.MacTypeBindingAdapter
import app.machine.binding.MacTypeCompactAdapter
import com.daltato.machine.R
import com.daltato.machine.machine.macType.vm.MacTypeViewModel
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.scafold.binding.BindViewManger
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import navigation.ActivityNavigator

/**
 * 机械分类
 */
@AndroidEntryPoint
class MacTypeActivity : Hilt_MacTypeActivity() {

    private val classAdapterLazy = lazy {
        MacTypeBindingAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                adapter.data.forEach {
                    if (it is MacTypeEntityV2) {
                        it.select = false
                    }
                }
                val type = adapter.getItem(position) as? MacTypeEntityV2
                type?.let {
                    it.select = true
                }
                adapter.notifyItemRangeChanged(0, adapter.data.size)
                // If the tapped item has no children, or is not a MacTypeEntityV2, the child list
                // is emptied, so entries from an earlier class are not left showing.
                brandAdapter.setNewData(type?.children ?: ArrayList())
                findViewById<XRecyclerView>(R.id.mRecyclerView).rv.smoothScrollToPosition(position)
            }
        }
    }
    private val classAdapter: MacTypeBindingAdapter
        get() = classAdapterLazy.value

    private val brandAdapterLazy = lazy {
        MacTypeCompactAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val model = adapter.getItem(position) as? MacTypeEntityV2
                val intent = Intent()
                intent.putExtra("KEY_DATA", model)
                // The chosen entry is sent back as the result. It is null if the tapped item was
                // of another type.
                this@MacTypeActivity.setResult(RESULT_OK, intent)
                finish()
            }
        }
    }
    private val brandAdapter: MacTypeCompactAdapter
        get() = brandAdapterLazy.value

    private val selectedMacTypeLazy = lazy {
        intent?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA")
    }
    private val selectedMacType: MacTypeEntityV2?
        get() = selectedMacTypeLazy.value

    private val viewModelLazy = viewModels<MacTypeViewModel>()
    private val viewModel: MacTypeViewModel
        get() = viewModelLazy.value

    private fun scrollToSelected() {
        // Until child types have a value there is nothing to scroll, so the call does nothing.
        if (viewModel.childTypes.value != null) {
            findViewById<XRecyclerView>(R.id.mRecyclerView).rv.scrollToPosition(viewModel.selectedIndex)
        }
    }

    companion object {

        fun createIntent(context: Context?, selectMacType: MacTypeEntityV2?): Intent {
            return ActivityNavigator.builder(context, MacTypeActivity::class.java)
                .putExtra("KEY_DATA", selectMacType)
                .intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binder = ItemBinding(R.layout.machine_activity_mac_type, 33, viewModel)
            .putExtra(22, classAdapter)
            .putExtra(23, brandAdapter)

        BindViewManger.bindView(this, binder)

        viewModel.commonUi.apply {
            attach(this@MacTypeActivity)
            errorBinder.setErrorHandler(ErrorHandler())
        }

        setToolbarTitle("选择机械机型")

        // At this point childTypes may still be null, and then scrollToSelected leaves the list
        // where it is.
        viewModel.setSelectedType(selectedMacType)
        scrollToSelected()
        viewModel.setTreeId("1")

    }
}

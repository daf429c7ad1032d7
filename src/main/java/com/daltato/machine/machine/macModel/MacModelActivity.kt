/*
 * Screen for choosing a machine model. It reads the class id, brand id and earlier selection from
 * the launching intent, binds the layout to the view model and adapter, and starts the load. When
 * the model list arrives, the entry whose id matches the earlier selection is flagged and redrawn.
 * Tapping an item returns it as the activity result and closes the screen. createIntent writes the
 * same extra keys that the lazy fields read.
 */
package com.daltato.machine.machine.macModel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.binding4.ItemBinding
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.machine.macModel.vm.MacModelViewModel
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.scafold.binding.BindViewManger
import dagger.hilt.android.AndroidEntryPoint
import app.errors.ErrorHandler
import adapter.BaseQuickAdapter2
import machine.mactype.MacTypeAdapter
import navigation.ActivityNavigator

@AndroidEntryPoint
class MacModelActivity : Hilt_MacModelActivity() {

    val viewModel: MacModelViewModel by viewModels()
    /**
     * Each extra is read on first access, which happens after the intent is available; the keys
     * must match the ones in createIntent.
     */
    private val classId by lazy {
        intent?.getStringExtra("KEY_DATA_2")
    }
    private val brandId by lazy {
        intent?.getStringExtra("KEY_DATA_3")
    }
    private val selectMacBrand by lazy {
        intent?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA")
    }
    private val adapter by lazy {
        MacTypeAdapter().apply {
            setOnItemClickListener { adapter, _, position -> onAdapterItemClick(adapter, position) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BindViewManger.bindView(this, ItemBinding(R.layout.mac_model_activity, BR.viewModel, viewModel)
            .putExtra(BR.adapter, adapter))
        viewModel.commonUi.run {
            attach(this@MacModelActivity)
            errorBinder.setErrorHandler(ErrorHandler())
        }
        this.setToolbarTitle("选择型号")
        // The ids are set before requestLoad so that the load uses this screen's class and brand.
        viewModel.setSelectedIds(classId, brandId)
        observeViewModel()
        viewModel.requestLoad()
    }

    private fun observeViewModel() {
        viewModel.models.observe(this) { list ->
            list?.indexOfFirst {
                it.id == selectMacBrand?.id
            }?.let { index ->
                if (index != -1) {
                    // Flags the matching item inside the emitted list and refreshes only that row.
                    list[index].select = true
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    private fun onAdapterItemClick(adapter: BaseQuickAdapter2<*, *>, position: Int) {
        // The cast throws ClassCastException if the adapter holds any other item type.
        val item = adapter.getItem(position) as MacTypeEntityV2
        Intent().run {
            // The picked item goes back under "KEY_DATA", the same key used for the incoming
            // selection.
            putExtra("KEY_DATA", item)
            this@MacModelActivity.setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    companion object navigator {
        fun createIntent(
            context: Context?,
            classId: String?,
            brandId: String?,
            selectMacBrand: MacTypeEntityV2?
        ): Intent = ActivityNavigator.Builder(context, MacModelActivity::class.java)
            .putParcelable("KEY_DATA", selectMacBrand)
            .putString("KEY_DATA_2", classId)
            .putString("KEY_DATA_3", brandId)
            .intent
    }
}

/*
 * Shows a list of coin records through CoinRecordViewModel. Two controls narrow the list: a month
 * picker in the list header and a filter panel of keywords and types. Both write into the view
 * model and then call restart to reload. Tapping a record opens a provider, device or machine
 * detail screen, or shows an error dialog when the record is deleted or forbidden. onCreate binds
 * the layout to the view model, click handler and adapter, asks for the filter options, and then
 * watches the list to set the end-of-list hint.
 */
package com.daltato.machine.machine.usercenter.coin_record

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import app.api.UserManager
import app.binding.DataBindingConfigV2
import app.machine.MachineCache
import coinrecord3.CoinRecordAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.machine.device.DeviceDetailsActivity
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.provider.ProviderDetailsActivity
import com.daltato.machine.machine.usercenter.coin_record.entity.CoinRecordEntity
import com.daltato.machine.machine.usercenter.coin_record.vm.CoinRecordViewModel
import com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView
import com.daltato.scafold.binding.BindViewMangerV2
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.dialog6.CommentDialogs
import app.ui.display.StatusBarUtils
import app.errors.ErrorHandler
import machinebase.MachineService
import navigation.ActivityNavigator
import ads.PhoneDialer
import ads.PickerDialogs
import java.util.Calendar

@AndroidEntryPoint
@Route(path = "/machine/coin/record")
class CoinRecordActivity : Hilt_CoinRecordActivity() {
    private val viewModel by viewModels<CoinRecordViewModel>()

    /**
     * The adapter's callback receives the id of the clicked header view. The time label and the
     * date icon both open the month picker, and the phone label dials MachineCache.servicePhone.
     */
    private val adapter by lazy {
        CoinRecordAdapter { id ->
            if (id == R.id.tv_time || id == R.id.ivChoiceDate) {
                PickerDialogs.showDatePickerWithDefault(
                    baseActivity,
                    Calendar.getInstance().apply {
                        // The earliest date the picker allows is two months before today. If today
                        // is mid-June, the range runs from mid-April to now, and
                        // viewModel.getMonth() is the preselected value.
                        add(Calendar.MONTH, -2)
                    },
                    Calendar.getInstance(), viewModel.getMonth(),
                    { year, month, dayOfMonth ->
                        if (year.toIntOrNull() == null || month.toIntOrNull() == null) {
                            return@showDatePickerWithDefault
                        }
                        val cal = Calendar.getInstance()
                        cal.set(Calendar.YEAR, Integer.parseInt(year))
                        // The picker's month is 1-based but Calendar.MONTH is 0-based, so "3"
                        // becomes 2, which is March. The day is then forced to 1, so the stored
                        // date is the first of the chosen month.
                        cal.set(Calendar.MONTH, Integer.parseInt(month) - 1)
                        cal.set(Calendar.DAY_OF_MONTH, 1)
                        viewModel.setMonth(cal.time)
                        // restart runs after setMonth, so the reload uses the newly chosen month.
                        viewModel.restart()
                    }
                )
            } else if (id == R.id.tvPhone) {
                PhoneDialer.dial(this@CoinRecordActivity, MachineCache.servicePhone)
            }
        }.also {
            // Checks run in this order: non-entity items and income records are ignored, then
            // deleted, then forbidden, then company records. Everything else opens a detail
            // screen.
            it.setOnItemClickListener { _, _, position ->
                val entity = (it.getItem(position) as? CoinRecordEntity) ?: return@setOnItemClickListener
                if (entity.isIncome()) return@setOnItemClickListener
                if (entity.isDeleted()) {
                    CommentDialogs.createErrorDialogWithListener(baseActivity, "该信息已经删除") {
                        it.dismiss()
                    }
                    return@setOnItemClickListener
                }
                if (entity.isForbidden()) {
                    CommentDialogs.createErrorDialogWithListener(baseActivity, "该信息被投诉过多，无法进行查看") {
                        it.dismiss()
                    }
                    return@setOnItemClickListener
                }
                // Company records open provider details with the toolbar turned off and the
                // record's info_id as data. The info_id is null when the record has no detail.
                if (entity.isCompany()) {
                    ActivityNavigator.from(baseActivity, ProviderDetailsActivity::class.java).putBoolean(
                        "KEY_HAVE_TOOL_BAR", false
                    )
                        .putString("KEY_DATA", entity.detail?.info_id)
                        .startActivity()
                    return@setOnItemClickListener
                }
                // A record without detail does nothing when tapped.
                entity.detail?.let {
                    // Type "6" opens device details. Any other type opens machine details with the
                    // entity's model. Both are started with request code 27.
                    if (entity.type == "6") {
                        DeviceDetailsActivity.start(
                            baseActivity,
                            it.info_id,
                            false,
                            27
                        )
                    } else {
                        MachineCache.loadEnabled = false
                        MacDetailsActivity.start(
                            baseActivity,
                            it.info_id,
                            entity.getModel(),
                            requestCode = 27
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BindViewMangerV2
            .bindView(this@CoinRecordActivity, DataBindingConfigV2(R.layout.coin_record_activity, BR.model, viewModel)
                .addBindingParam(BR.click, CoinRecordClickHandler())
                .addBindingParam(BR.adapter, adapter))
        // The view model's shared UI binder is attached to this activity, and its error binder
        // gets an ErrorHandler, before the filter options are requested.
        val binder = viewModel.commonUi
        binder.bind(this@CoinRecordActivity)
        binder.errorBinder.bindError(ErrorHandler())
        StatusBarUtils.setStatusBarDarkMode(this@CoinRecordActivity, true)
        viewModel.requestFilter()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The balance is re-read each time the screen resumes. It shows "0" when there is no
        // current user or the balance is null.
        findCachedView<TextView>(R.id.tvCoinBalance)?.setText(UserManager.getInstance().currentUser?.getBalance() ?: "0")
    }

    private fun observeViewModel() {
        viewModel.listUi.listData.observe(this) {
            // If any list item has itemType 103, the hint is emptied. Otherwise the hint shows the
            // last-three-months notice.
            var hasMoreData = false
            it?.forEach {
                if ((it as MachineService).itemType == 103) {
                    hasMoreData = true
                }
            }
            findCachedView<XRecyclerView>(R.id.rvList)?.setNoMoreDataHint(if (hasMoreData) "" else "- 已为您展示最近三个月的记录 -")
        }
    }

    inner class CoinRecordClickHandler : CoinFilterView.ClickProxy {
        fun closeActivity() {
            finish()
        }

        fun toggleFilterPanel() {
            val filterView = findCachedView<CoinFilterView>(R.id.filterView) ?: return
            // The show/hide listener is installed only on the first toggle. On show it restores
            // the saved selection and reassigns dataSources to redraw the panel. On every change,
            // the right-hand label becomes "已筛选" if a saved selection exists, otherwise "筛选".
            if (filterView.onShowStatusChange == null) {
                filterView.onShowStatusChange = { isShow ->
                    if (isShow) {
                        filterView.restoreSelection()
                        filterView.dataSources = filterView.dataSources
                    }
                    if (filterView.backupSelectedSource.isNotEmpty()) {
                        findCachedView<TextView>(R.id.tvRight)?.setText("已筛选")
                    } else {
                        findCachedView<TextView>(R.id.tvRight)?.setText("筛选")
                    }
                }
            }
            // Only GONE counts as hidden. Any other visibility hides the panel.
            if (filterView.visibility == View.GONE) {
                filterView.show()
            } else {
                filterView.hide()
            }
        }

        override fun onReset() {
            val filterView = findCachedView<CoinFilterView>(R.id.filterView) ?: return
            // Each selected item is unflagged before the list is cleared. Reassigning dataSources
            // then redraws the panel with nothing selected.
            filterView.selectedSource.forEach {
                it.selected = false
            }
            filterView.selectedSource.clear()
            filterView.dataSources = filterView.dataSources
        }

        override fun onConfirm() {
            val filterView = findCachedView<CoinFilterView>(R.id.filterView) ?: return
            val keys = arrayListOf<String?>()
            val types = arrayListOf<String?>()
            filterView.selectedSource.forEach {
                // Group "1" selections become keywords, and every other group becomes types. For
                // example, A in group 1 plus B and C in group 2 give keyword "A" and type "B,C".
                if (it.groupId == "1") {
                    keys.add(it.key)
                } else {
                    types.add(it.key)
                }
            }
            // A group with no selection leaves its field null rather than an empty string.
            if (keys.isNotEmpty() && types.isNotEmpty()) {
                viewModel.keyword = keys.joinToString(",")
                viewModel.type = types.joinToString(",")
            } else if (keys.isNotEmpty()) {
                viewModel.keyword = keys.joinToString(",")
                viewModel.type = null
            } else if (types.isNotEmpty()) {
                viewModel.keyword = null
                viewModel.type = types.joinToString(",")
            } else {
                viewModel.keyword = null
                viewModel.type = null
            }
            // The confirmed selection is saved before the month is re-notified and the list
            // restarts, and the panel closes last.
            filterView.saveSelection()
            viewModel.notifyMonth()
            viewModel.restart()
            filterView.hide()
        }
    }

    /**
     * Lookups are cached per id. A null result is stored, but getOrPut treats a stored null as
     * absent, so a missing id is searched again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    // Looks up a view by id once and caches it for later calls.
    private fun <T : View> findCachedView(resId: Int): T? {
        return (viewCache.getOrPut(resId) { findViewById(resId) })?.let {
            it as? T
        }
    }
}

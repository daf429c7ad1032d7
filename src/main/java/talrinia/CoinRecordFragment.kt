/*
 * Screen listing coin consumption records, filtered by month and by source type. The view model's
 * configuration reaches applyConfig, which fills the source-type choices, sets the shown month and
 * the view model's end date, then refreshes the list. ClickProxy is handed to the layout; its
 * reload, month and source-type handlers each change a filter on the view model and then refresh
 * the list. Tapping a record either shows an error or opens a provider or owner detail screen.
 * loadData starts the first load only once.
 */
package talrinia

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.R
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.CoinConfigData
import com.daltato.machine.machine.model.entity.CoinRecordApiInfo
import com.daltato.machine.machine.provider.ProviderDetailsActivity
import com.daltato.machine.machine.usercenter.score.entity.CoinRecordInfoEntity
import com.daltato.machine.machine.usercenter.score.vm.CoinExpandRecordViewModel
import com.daltato.scafold.binding.BindViewMangerV2
import app.binding4.ViewModelBinding
import app.databinding.CoinExpandRecordBinding
import app.errors.ErrorHandler
import app.machine.MachineCache
import app.model.SwitchListInfoTypeEvent
import app.score.CoinRecordAdapter
import ads.PickerDialogs
import navigation.ActivityNavigator
import app.dialog6.CommentDialogs
import app.dialog6.OneItemPicker
import bus.EventBus
import java.util.Calendar

/**
 *
 *消耗记录
 */
@Route(path = "/machine/coin/expand")
class CoinRecordFragment : BaseFragment() {

    /**
     * Set in onCreateView; stays null until then, so every use goes through a safe call.
     */
    private var binding: CoinExpandRecordBinding? = null

    /**
     * Built from the first configured search month, on day 1; passed to the date picker together
     * with the current time.
     */
    private var selectedDate: Calendar? = null
    /**
     * True once any configuration has arrived, even a null one, so loadData can refresh instead of
     * loading again.
     */
    private var dataLoaded = false
    private val viewModel: CoinExpandRecordViewModel by viewModels()

    //当前显示的年和月
    private var searchDate: String = ""

    //当前选中的来源类型（从1开始）
    private var sourceTypeIndex = 1
    /**
     * Source-type names from the configuration; picker positions are 0-based, while
     * sourceTypeIndex is 1-based.
     */
    private val categories = ArrayList<String>()

    private val adapterLazy: CoinRecordAdapter by lazy {
        CoinRecordAdapter().let { adapter ->
            adapter.setOnItemClickListener { clickedAdapter, _, position ->
                val data = clickedAdapter.getItem(position) as? CoinRecordInfoEntity ?: return@setOnItemClickListener
                // Order matters: the deleted and forbidden checks come first, so a deleted or
                // forbidden company record shows an error instead of opening the provider screen.
                when {
                    data.isDeleted() == true -> {
                        CommentDialogs.createErrorDialogWithListener(
                            baseActivity, "该信息已经删除"
                        ) { it.dismiss() }
                    }
                    data.isForbidden() == true -> {
                        CommentDialogs.createErrorDialogWithListener(
                            baseActivity, "该信息被投诉过多，无法进行查看"
                        ) { it.dismiss() }
                    }
                    //跳转到供应商详情
                    data.isCompany() == true -> {
                        ActivityNavigator.to(baseActivity, ProviderDetailsActivity::class.java)
                            .putBoolean("KEY_HAVE_TOOL_BAR", false)
                            .putString("KEY_DATA", data.uu_id)
                            .startActivity()
                    }
                    else -> {
                        //跳转到机主详情
                        MachineCache.setLoadEnabled(false)
                        // Records with isConsumeOnDriver use mode "5"; otherwise a non-blank mode
                        // wins, else type is used.
                        val mode = if (data.isConsumeOnDriver()) "5" else {
                            data.mode.takeIf { it?.isNotBlank() == true } ?: data.type
                        }
                        // Null id or mode is passed as an empty string.
                        MacDetailsActivity.start(baseActivity, data.uu_id ?: "", mode ?: "")
                    }
                }
            }
            adapter
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        viewModel.coinConfig.observe(this) { it -> applyConfig(it) }
        viewModel.listUi.listData.observe(this) { ui -> showEmptyHint(ui) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The layout gets the view model plus the adapter and the click proxy as extras, which is
        // how its list and buttons reach this fragment.
        binding = BindViewMangerV2
            .inflateBinding(
                this, inflater, container,
                ViewModelBinding(R.layout.coin_expand_record, 33, viewModel)
                    .putExtra(1, adapterLazy)
                    .putExtra(3, ClickProxy())
            )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("星点币消耗记录")
        viewModel.commonUi.run {
            bind(this@CoinRecordFragment)
            errorBinder.bindError(ErrorHandler())
        }
    }

    override fun loadData() {
        super.loadData()
        // takeIf makes the block run only while loadedOnce is false; if the configuration already
        // arrived, only the list is refreshed.
        viewModel.takeIf { !loadedOnce }?.apply {
            if (dataLoaded) listUi.refresh() else triggerLoad()
            loadedOnce = true
        }
    }

    private fun applyConfig(data: CoinConfigData?) {
        dataLoaded = true
        // dataLoaded is already set, so a null configuration still counts as loaded but changes
        // nothing.
        if (data == null) return
        for (category in data.category) {
            category ?: continue
            categories.add(category)
        }
        Calendar.getInstance().let { calendar ->
            data.searchDate[0]?.let {
                // Splits a year-month value at the dash; Calendar months are 0-based, so a month
                // part of 05 becomes index 4, on day 1.
                calendar.set(it.substringBefore("-").toInt(), it.substringAfter("-").toInt() - 1, 1)
            }
            selectedDate = calendar
            // The last configured month is the initial end date and the header text, shown as the
            // year followed by 年 and the month followed by 月.
            data.searchDate[data.searchDate.size - 1]?.let {
                searchDate = it
                viewModel.setEndDate(it)
                requireView().findViewById<TextView>(R.id.tv_time).text = "${
                    it.substringBefore("-")}年${ it.substringAfter("-")}月"
            }

            // Runs only when the configuration is non-null, after the end date is set.
            viewModel.listUi.refresh()
        }
    }

    private fun showEmptyHint(listData: CoinRecordApiInfo) {
        // Treats both a null list and an empty list as empty.
        val isEmpty = listData.list.isNullOrEmpty()
        if (isEmpty) {
            binding?.recyclerView?.getEmptyView()?.findViewById<TextView>(R.id.title)?.text =
                "暂无星点币消耗记录\n查看完整电话或置顶消息会生成消耗记录"
        }
    }
    inner class ClickProxy {
        fun onReload() {
            EventBus
                .channel(null)
                .event(SwitchListInfoTypeEvent::class.java).post(SwitchListInfoTypeEvent(0))
            // Posts a list-type event with 0 first, then reloads the current filters.
            viewModel.listUi.refresh()
        }

        @SuppressLint("SetTextI18n")
        fun onPickDate() {
            PickerDialogs.showDatePickerWithDefault(
                baseActivity,
                selectedDate,
                Calendar.getInstance(),
                searchDate,
                { year, month, _ ->
                requireView().findViewById<TextView>(R.id.tv_time).text = "${year}年${month}月"
                // Pads a single-digit month, so month 3 of year Y becomes Y-03, matching the
                // year-month form from the configuration.
                searchDate =  if (month.length <= 1) "$year-0$month" else "$year-$month"
                viewModel.setEndDate(searchDate)
                viewModel.listUi.refresh()
            })
        }

        fun onPickSourceType() {
            // Preselects the current choice by turning the 1-based index back into a list
            // position.
            OneItemPicker.showBasic(
                childFragmentManager, "", categories, false, sourceTypeIndex - 1
            ) { dialog, index ->
                dialog.hide()
                // Stored 1-based and sent to the view model as text, so the first category becomes
                // "1".
                sourceTypeIndex = index + 1
                requireView().findViewById<TextView>(R.id.tv_source_type).text = categories[index]
                viewModel.setStartDate(sourceTypeIndex.toString())
                viewModel.listUi.refresh()
            }
        }
    }
}

/*
 * Shows a paged list of coin source records, filtered by a month and a source type. observeData
 * waits for the view model's coin config and fills the category list. It sets the date picker's
 * earliest month from the first searchDate entry and the default month from the last, then
 * refreshes the list. ClickProxy is handed to the layout binding along with the adapter; it writes
 * the picked month to endDate or the picked type index to startDate and refreshes again.
 * onFirstVisible loads the config once, or only refreshes the list if the config already arrived.
 */
package talrinia

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import ads.PickerDialogs
import app.binding4.ViewModelBinding
import app.databinding.CoinSourceRecordBinding
import app.dialog6.OneItemPicker
import app.errors.ErrorHandler
import app.score.CoinRecordAltAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.get_coin.GetCoinActivity
import com.daltato.machine.machine.usercenter.score.vm.CoinSourceRecordViewModel
import com.daltato.scafold.binding.BindViewMangerV2
import java.util.Calendar
import navigation.ActivityNavigator

/**
 * 虚拟币来源列表界面
 *
 */
@Route(path = "/machine/coin/source")
class CoinSourceFragment : MachineBaseFragment() {

    /**
     * Set once the coin config has arrived, so onFirstVisible knows whether to refresh the list or
     * load the config first.
     */
    private var dataLoaded = false
    /**
     * Kept from onCreateView so the list observer can reach the recycler view's empty view; null
     * before inflation.
     */
    private var binding: CoinSourceRecordBinding? = null
    /**
     * Earliest month the date picker offers, with the day fixed at 1; null until the config
     * arrives.
     */
    private var selectedDate: Calendar? = null
    /**
     * Index into categories, so the type picker reopens on the last choice.
     */
    private var sourceTypeIndex = 0
    /**
     * Month as "yyyy-MM", so year 2023 and month 5 give "2023-05"; empty until the config or the
     * picker sets it.
     */
    private var selectedMonth = ""
    /**
     * Filled only by the config observer, which appends every non-null category each time it
     * fires.
     */
    private val categories = ArrayList<String>()
    
    private val viewModel: CoinSourceRecordViewModel by viewModels()
    
    private val stateHolder by lazy {
        CoinRecordAltAdapter()
    }

    // 点击代理类
    inner class ClickProxy {
        // 打开获取虚拟币页面
        fun openCoinGuide() {
            ActivityNavigator.create(getBaseActivity(), GetCoinActivity::class.java).startActivity()
        }
        
        // 显示日期选择器
        @SuppressLint("SetTextI18n")
        fun showDatePicker() {
            // 调用PickerDialogs中的日期选择器方法
            PickerDialogs.showDatePickerWithDefault(
                getBaseActivity(),
                selectedDate,
                Calendar.getInstance(),
                selectedMonth,
                { year, month, _ ->
                    // 更新时间显示
                    requireView().findViewById<TextView>(R.id.tv_time).text = "$year" + "年" + "$month" + "月"
                    // 月份不足两位时补零
                    selectedMonth = if (month.length > 1) "$year-$month" else "$year-0$month"
                    // The padded month becomes endDate, so the refresh below requests that month.
                    viewModel.endDate = selectedMonth
                    // 重新加载数据
                    viewModel.listUi.refresh()
                }
            )
        }
        
        // 显示来源类型选择器
        fun showSourceTypePicker() {
            // 调用OneItemPicker中的方法
            OneItemPicker.showBasic(
                childFragmentManager,
                "",
                categories,
                false,
                sourceTypeIndex
            ) { oneItemPickDialog, position ->
                oneItemPickDialog.hide()
                // The position is also sent to the view model as startDate, in string form, before
                // the list reloads.
                sourceTypeIndex = position
                // 更新选中的类型显示
                requireView().findViewById<TextView>(R.id.tv_source_type).text =
                    categories[sourceTypeIndex]
                
                // 通过ViewModel设置来源类型
                viewModel.startDate = sourceTypeIndex.toString()
                // 重新加载数据
                viewModel.listUi.refresh()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        // Runs on each config emission; a null config leaves the filters and the list untouched.
        viewModel.coinConfig.observe(this) {
            dataLoaded = true
            if (it != null) {
                // 分类
                for (category in it.category) {
                    if (category == null) {continue}
                    categories.add(category)
                }

                // 日期
                val instance = Calendar.getInstance()
                // The first searchDate entry bounds the picker; if it is null, the picker keeps
                // today's date.
                val firstDate = it.searchDate[0]
                firstDate?.let { date ->
                    val year = date.substringBefore("-").toInt()
                    // Calendar months start at 0, so "2023-05" sets month 4 of 2023.
                    val month =  date.substringAfter("-").toInt() -1
                    instance.set(year, month, 1)
                }
                selectedDate = instance

                // 设置选中的默认值
                val strData = it.searchDate[it.searchDate.size -1]
                // The last entry is the default month: it becomes endDate and the label, so
                // "2023-05" shows as 2023年05月.
                strData?.let { str_day ->
                    selectedMonth = str_day
                    viewModel.endDate = str_day
                    // 取出年月
                    val year = str_day.substringBefore("-")
                    val month = str_day.substringAfter("-")
                    requireView().findViewById<TextView>(R.id.tv_time).text = year + "年" + month + "月"
                }

                // 数据请求
                viewModel.listUi.refresh()
            }
        }
        
        // Only the empty case is handled here; the rows themselves come through the adapter bound
        // in the layout.
        viewModel.listUi.listData.observe(this) {
            if (it.list.isNullOrEmpty()) {
                // 重新设置EmptyView的内容
                val emptyView0 = binding?.recyclerView?.getEmptyView()
                emptyView0?.findViewById<TextView>(R.id.title)?.text =
                    "暂无星贝币来源记录\n发布消息、玩大转盘可免费获得星贝币"
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout receives the view model, the adapter and a new ClickProxy as binding
        // variables.
        binding = BindViewMangerV2.inflateBinding(this, inflater, parent,
            ViewModelBinding(
                R.layout.coin_source_record,
                BR.viewModel,
                viewModel
            ).putExtra(BR.adapter, stateHolder).putExtra(BR.click, ClickProxy())
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("星贝币来源记录")
        // 设置错误处理
        viewModel.commonUi.bind(this)
        viewModel.commonUi.errorBinder.bindError(ErrorHandler())
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // 首次可见时加载数据
        if (!hasLoaded) {
            // If the config is already here, only the list reloads; otherwise triggerLoad fetches
            // the config, and its observer refreshes the list.
            if (dataLoaded) {
                viewModel.listUi.refresh()
            } else {
                viewModel.triggerLoad()
            }
            // Marking hasLoaded keeps later first-visible calls from loading again.
            hasLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Lets the user pick one or more areas and a number of days, shows the coin cost of pinning an
 * item to the top for them, and submits the request through TopCoinViewModel. Areas reach the
 * adapter from the area picker via EventBus or from the location response. An adapter observer
 * keeps selectedData and the cost in step with the adapter. A click response with isClickRequest
 * opens a recharge dialog that retries the request, and success closes the page. A finish listener
 * may hold the page open once to show a coin dialog.
 */
package app.selectarea

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base3.MachineFragment
import app.dialog2.CoinTopDialog
import app.dialog6.OneItemPicker
import bus.EventBus
import app.machine.topcoin.TopCoinViewModel
import app.model.InfoTypeHolder
import navigation.ActivityNavigator
import app.permission3.RequestTypeRouter
import app.pointer.PointerState
import app.viewmodel.NotifyViewModel
import com.daltato.machine.R
import com.daltato.machine.base.hilt.HiltFragmentParentActivity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.NotifyConfigEntity
import com.daltato.machine.machine.usercenter.setTop.entity.SelectData
import com.daltato.machine.machine.usercenter.setTop.entity.SelectListData
import date.CollectionUtils
import date.ToastBuilder
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_setop.*
import machine.areaselect.AreaMacAdapter
import recharge.dialog.RechargeDialog
import ads.reportEvent
import common.base.ext.click

class SetTopFragment : MachineFragment() {

    /**
     * Number of days chosen, from 1 to 30 through the picker; setDays(3) sets the starting value.
     */
    var days: Int = 0
    var daysText = ""
    /**
     * Zero-based index of days in the picker list, so it always equals days - 1.
     */
    var dayIndex: Int = 0;
    lateinit var adpter: AreaMacAdapter
    /**
     * Passed to AreaMacAdapter and SelectAreaFragment; the grid itself is laid out with a fixed 3
     * columns.
     */
    var spanCount = 5
    var uuid = ""
    var type = ""
    /**
     * Last cost worked out by updateExpandScore and shown in tvExpandScore.
     */
    private var expandScore = 0
    private val settopViewModel = NotifyViewModel()
    /**
     * Price multipliers for the long and short rate; only updateDiscount changes them.
     */
    private var longDiscount = 1f
    private var shortDiscount = 1f

    var topCoinViewModel = TopCoinViewModel()
    /**
     * Makes the coin dialog in the finish listener appear at most once for the life of this
     * fragment.
     */
    private var rechargeShown = false
    private var setTopSucceeded = false   // 置顶成功标志，成功后不再弹充值
    private var isFromRelease = false
    private var disposables = CompositeDisposable()
    private var selectedCount = 0
    /**
     * Id/name pairs mirroring the adapter's data; it is cleared and rebuilt each time the adapter
     * data changes.
     */
    val selectedData = ArrayList<SelectData>()

    private var dailyScoreBase: Int = 20
    private var dailyScoreMid: Int = 500
    private var defaultCoin: Int = 8888
    private var dailyScoreLong: Int = 600
    /**
     * Read from the intent in onAttach and handed to settopViewModel after a successful request.
     */
    var notifyConfig: NotifyConfigEntity? = null

    private fun setupRecyclerView() {
        rvSelectCity.adapter = adpter
        rvSelectCity.layoutManager =
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
    }

    /**
     * Cost is days × areas × daily rate × discount, truncated by toInt. If the first selected id
     * is "1", it uses rate 600 with longDiscount, and otherwise rate 20 with shortDiscount. For
     * example, 3 days with 2 areas gives 3×2×20×1.0 = 120 and shows "120个". 10 days with one area
     * whose id is "1" gives 10×1×600×0.8 = 4800. An empty selection takes the first branch and
     * gives 0.
     */
    fun updateExpandScore() {
        if (selectedData.size == 0 || selectedData[0].id != "1") {
            selectedCount = selectedData.size
            expandScore = (days * selectedCount * dailyScoreBase * shortDiscount).toInt()
            tvExpandScore.text = "$expandScore" + "个"
        } else {
            selectedCount = selectedData.size
            expandScore = (days * selectedCount * dailyScoreLong * longDiscount).toInt()
            tvExpandScore.text = "$expandScore" + "个"
        }
    }


    /**
     * Picks discounts by day band. For example, 15 days sets short 0.8 and long 0.7. Values
     * outside 1..30 keep the previous discounts.
     */
    private fun updateDiscount() {
        if (days in 1..6) {
            shortDiscount = 1f
            longDiscount = 0.9f
        } else if (days in 7..14) {
            shortDiscount = 0.9f
            longDiscount = 0.8f
        } else if (days in 15..29) {
            shortDiscount = 0.8f
            longDiscount = 0.7f
        } else if (days == 30) {
            shortDiscount = 0.7f
            longDiscount = 0.6f
        }
        updateExpandScore() // 更新后重新计算积分

    }


    /**
     * Reads the launch extras written by start. Any exception is swallowed, which leaves type and
     * uuid empty and isFromRelease false. The adapter is built here so it exists before
     * onViewCreated wires it up.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            getActivityIntent()?.also {
                type = it.getStringExtra("KEY_TYPE") ?: ""
                uuid = it.getStringExtra("KEY_DATA") ?: ""

                notifyConfig = it.getParcelableExtra("notify_config")
            }
            isFromRelease = getActivityIntent().getBooleanExtra("is_from_release", false)
        } catch (e: Exception) {
        }

        adpter = AreaMacAdapter(baseActivity, spanCount)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_setop, container, false)


    /**
     * Releases any subscriptions held in disposables when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("机械置顶")

        setupRecyclerView()

        // Opens the area picker with the current selection; the result comes back as a
        // SelectListData event handled in onViewReady.
        tvChooseArea.click {
            reportEvent("Btn_Selectiontoprange")
            SelectAreaFragment.start(baseActivity, selectedData, spanCount)
        }


        // The request needs at least one area and a day count. Each failed check shows an error
        // and stops before anything is sent.
        tvOk.click {
            setProgressVisible(true)
            val ids = ArrayList<String>()
            selectedData.forEach { ids.add(it.id) }
            if (selectedData.size == 0) {
                error("请选择置顶城市")
                return@click
            }
            // The chosen ids are joined into one string and cached on the view model before the
            // request is sent.
            val idsText = CollectionUtils.appendStringByList(ids)
            topCoinViewModel.setCachedDayNum(idsText)
            if (daysText.isEmpty()) {
                error("请选择置顶天数")

                return@click
            }
            reportEvent("Btn_Topdefine")
            // Sends the request with the flag true; the retry after a recharge passes false
            // instead.
            topCoinViewModel.requestSetTopCoin(uuid, type, days.toString(), true)
        }

        initViewModel(topCoinViewModel)
        initViewModel(settopViewModel)

        // Runs on every notifyDataSetChanged. It rebuilds selectedData from the adapter, shows the
        // "choose area" prompt only while the list is empty, and recomputes the cost.
        adpter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                selectedData.clear()
                for (areaMacEntity in adpter.data) {
                    selectedData.add(SelectData(areaMacEntity.id, areaMacEntity.name))
                }

                if (adpter.data.size > 0) {
                    tvChooseArea?.visibility = View.GONE
                } else {
                    tvChooseArea?.visibility = View.VISIBLE
                }

                updateExpandScore()
            }
        })


        // Labels "1" to "30"; the picker returns a zero-based index, so the day count is i + 1.
        val daysList = ArrayList<String>()
        for (i in 1..30) {
            daysList.add("$i")
        }
        etSetTopDays.click {
            OneItemPicker.showWithLabel(childFragmentManager, "", "天", 90f,
                daysList, true, dayIndex
            ) { dialog, i ->
                dialog.hide()
                setDays(i + 1)
            }
        }
        setDays(3)

        // If no request has succeeded and the last response owes extra coins, the listener shows
        // CoinTopDialog on the first finish attempt and returns true. The dialog's negative action
        // finishes the page. In every other case it returns false, after routing by type when the
        // page came from a release.
        baseActivity.setOnActivityFinishListener {
            if (!setTopSucceeded) {
                val pay = topCoinViewModel.topCoinLiveData.value?.pay_extra_coin ?: 0
                if (pay > 0 && !rechargeShown) {
                    val pay2 = topCoinViewModel.topCoinLiveData.value?.pay_extra_coin ?: 0
                    val dialog = CoinTopDialog.create(baseActivity, pay2)
                    dialog.setOnNegative { finishActivity() }
                    dialog.setDismissWhenTouchOut(true)
                    dialog.showDialog()
                    rechargeShown = true
                    return@setOnActivityFinishListener true
                }
            }
            if (isFromRelease) {
                RequestTypeRouter.route(type)
            }
            false
        }
        // A coin dialog the system recreated has lost its cancel action; it is given again here.
        (baseActivity.supportFragmentManager.findFragmentByTag("DialogSetTopRetain") as? CoinTopDialog)
            ?.setOnNegative { finishActivity() }
    }

    /**
     * On the JVM this method is named showDays. It sets the label, days, daysText and dayIndex,
     * then refreshes the discounts and the cost.
     */
    @JvmName("showDays")
    private fun setDays(num: Int) {
        etSetTopDays.text = "$num" + "天"
        days = num
        daysText = num.toString()
        dayIndex = num - 1

        updateDiscount()
        updateExpandScore()
    }


    @SuppressLint("SimpleDateFormat")
    override fun onViewReady() {
        super.onViewReady()
        // Bound to the view lifecycle. A new area list replaces the adapter data.
        // notifyDataSetChanged then fires the adapter observer, which rebuilds selectedData again
        // and recomputes the cost.
        EventBus.getInstance(viewLifecycleOwner).with(SelectListData::class.java).observer2 {
            if (it != null) {
                selectedData.clear()

                adpter.data = it.data

                for (areaMacEntity in it.data) {
                    selectedData.add(SelectData(areaMacEntity.id, areaMacEntity.name))
                }
                adpter.notifyDataSetChanged()
            }
        }

        // On success it forwards notifyConfig, shows a toast and posts the item type on the global
        // bus before closing the page.
        topCoinViewModel.successLiveData.observe(this) {
            if (it) {
                if (notifyConfig != null) {
                    settopViewModel.notifyConfig.value = notifyConfig
                    settopViewModel.sendSuccessCallback()
                }
                ToastBuilder(baseActivity).show("置顶成功")
                // This is set before finishActivity() so the finish listener lets the page close
                // without the dialog.
                setTopSucceeded = true
                EventBus.getInstance(null).with(InfoTypeHolder::class.java).setValue(InfoTypeHolder(type))

                finishActivity()
            }
        }

        // Every response hides the progress indicator. Only a click-originated response opens the
        // recharge dialog, with the recommended item index and the extra coin amount. A successful
        // recharge sends the request again, and cancelling does nothing.
        topCoinViewModel.topCoinLiveData.observe(this) {
            setProgressVisible(false)
            if (it.isClickRequest) {
                PointerState.shared.state = 5
                val rechargeDialog =
                    RechargeDialog.newInstance(
                        it.recommend_recharge_item.index,
                        it.pay_extra_coin,
                        4
                    )
                rechargeDialog.setOnSuccess {
                    topCoinViewModel.requestSetTopCoin(uuid, type, days.toString(), false)
                }
                rechargeDialog.setOnFailedOrCancel {
                }
                rechargeDialog.show(childFragmentManager, "DialogRecharge")
            }
        }
        // When both province fields are present, that province becomes the only selected area.
        // selectedData and the cost are updated here directly as well.
        topCoinViewModel.locationLiveData.observe(this) {
            if (it.province_id != null && it.province_name != null) {
                val areaMacEntity = AreaMacEntity()
                areaMacEntity.id = it.province_id
                areaMacEntity.name = it.province_name
                adpter.data = arrayListOf(areaMacEntity)
                adpter.notifyDataSetChanged()

                selectedData.clear()
                selectedData.add(SelectData(areaMacEntity.id, areaMacEntity.name))
                updateExpandScore()
            }
        }

        // Starts the location lookup that can prefill the area selection.
        requestCoinInfo()
    }

    private fun requestCoinInfo() {
        topCoinViewModel.requestLocation(uuid, type)
    }

    companion object {

        /**
         * Packs the launch extras under the keys onAttach reads and opens this fragment inside
         * HiltFragmentParentActivity.
         */
        fun start(
            activity: AppCompatActivity,
            type: String?,
            uuid: String?,
            areaMacEntity: AreaMacEntity? = null,
            notifyConfig: NotifyConfigEntity? = null,
            from_release: Boolean = false,
        ) {
            ActivityNavigator.create()
                .putString("KEY_TYPE", type)
                .putString("KEY_DATA", uuid)
                .putParcelable("KEY_DATA_2", areaMacEntity)
                .putParcelable("notify_config", notifyConfig)
                .putBoolean("is_from_release", from_release)
                .startFragment(activity, SetTopFragment::class.java, 0x123, HiltFragmentParentActivity())

        }
    }

}

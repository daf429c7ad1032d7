/*
 * Shows a list of machines for a chosen user id and lets the user delete, edit or open them, or
 * pick one and hand it back to the caller. The id and a return flag come from intent extras that
 * are read lazily. Together they set the adapter's select mode and decide what an item click does:
 * post the uuid on the EventBus channel and finish, or open the details screen. A shelf tap
 * remembers the row and passes its uuid to the view model, and the view model's result then
 * removes that row. A scroll listener and a swipe view model share a visibility flag and a
 * distance that follow the scroll position.
 */
package com.daltato.machine.machine.device

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.binding4.ViewModelBinding
import com.daltato.machine.R
import app.density.ScreenUtils
import app.errors.ErrorHandler
import app.viewmodel.SwipeDismissViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.machine.device.vm.DeviceListViewModel
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.scafold.binding.BindViewMangerV2
import date.ToastBuilder
import machinelist2.MachineListAdapter
import app.model.InfoHolder
import event.RefreshEvent
import app.api.UserManager
import navigation.ActivityNavigator
import bus.EventBus
import dagger.hilt.android.AndroidEntryPoint

/**
 * description : 设备列表页
 */
@AndroidEntryPoint
@Route(path = "/machine/equipment/list")
class DeviceListActivity : Hilt_DeviceListActivity() {
    companion object Navigator {
        /**
         * A null context makes this a silent no-op, and a null doItemBack is stored as false.
         */
        fun start(context: Context?, restId: String?, doItemBack: Boolean?) {
            if (context == null) {
                return
            }
            ActivityNavigator.from(context, DeviceListActivity::class.java)
                .putString("KEY_DATA", restId)
                .putBoolean("KEY_BOOLEAN", doItemBack == true)
                .startActivity()
        }
    }

    //列表页面
    private val viewModel by viewModels<DeviceListViewModel>()

    private val scrollViewModel by viewModels<SwipeDismissViewModel>()

    /**
     * If the extra is absent, this falls back to the signed-in user's id, so the list defaults to
     * the user's own devices.
     */
    private val restId: String? by lazy {
        intent?.getStringExtra("KEY_DATA")
            ?: UserManager.currentUser.userId
    }
    //判断是否是自己的user id
    private val isLocalMode: Boolean by lazy {
        // With extra "42" and current user "7" this is false; with no extra it is true because
        // restId falls back to the user's own id.
        restId.isNullOrBlank() || restId == UserManager.currentUser.userId
    }
    //是否返回
    private val doItemBackExtra: Boolean by lazy {
        intent?.getBooleanExtra("KEY_BOOLEAN", false)
            ?: false
    }

    /**
     * -1 means no delete is pending; a shelf tap sets it and the result observer uses it and
     * resets it.
     */
    private var selectedPosition: Int = -1

    /**
     * The adapter is lazy, so the intent-backed flags are first read when onCreate binds it.
     */
    private val adapter: MachineListAdapter by lazy {
        //if isLocalMode selectmode
        MachineListAdapter().apply {
            selectMode = isLocalMode
            setOnItemClickListener { _, _, position ->
                val item: MachineInfoEntity = getItem(position)
                // Only local mode with the return flag sends the uuid back and closes the screen;
                // every other click opens details and passes along whether the device is the
                // user's own.
                if (isLocalMode && doItemBackExtra) {
                    EventBus.get(null)
                        .channel(InfoHolder::class.java)
                        .post(
                            InfoHolder(
                                item.uuid
                            )
                        )
                    this@DeviceListActivity.finish()
                } else {
                    DeviceDetailsActivity.start(
                        this@DeviceListActivity,
                        item.uuid,
                        isLocalMode
                    )
                }
            }
            setOnItemChildClickListener { _, view, position ->
                val item: MachineInfoEntity = getItem(position)
                when (view.id) {
                    R.id.tv_shelf -> {
                        // The position must be stored before setQuery, because the result observer
                        // removes whichever row is stored here.
                        selectedPosition = position
                        viewModel.setQuery(item.uuid)
                    }
                    R.id.tv_edit -> {
                        DeviceCreateOrModifiedActivity.start(
                            this@DeviceListActivity,
                            item.uuid
                        )
                    }
                    R.id.ab_info -> {
                        QuickDeviceActivity.start(
                            this@DeviceListActivity,
                            item.uuid
                        )
                    }
                }
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            try {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollViewModel.visible.value = false

                    // With a 2000 px screen, an offset of 2500 px sets the distance to 0, and an
                    // offset of 800 px restores 90 dp only if the distance is currently 0.
                    if (recyclerView.computeVerticalScrollOffset() > ScreenUtils.screenHeight()) {
                        // A null distance counts as 0f here and below, because elvis binds tighter
                        // than the comparison.
                        if (scrollViewModel.distance.value ?: 0f > 0f) {
                            scrollViewModel.setDistance(0f)
                        }
                    } else {
                        if (scrollViewModel.distance.value ?: 0f == 0f) {
                            scrollViewModel.setDistance(ScreenUtils.dpToPx(90f).toFloat())
                        }
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Dragging shows the floating control again, and going idle hides it.
                    scrollViewModel.visible.value = true
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Passed into the layout binding so the view can call these click handlers.
     */
    inner class DeviceClickHandler {
        fun onAddClick() {
            DeviceCreateOrModifiedActivity.start(this@DeviceListActivity)
        }

        fun onBackToTop() {
            // This restores the same 90 dp distance used when the list is near the top before
            // dismissing.
            scrollViewModel.setDistance(ScreenUtils.dpToPx(90f).toFloat())
            scrollViewModel.dismiss()
        }
    }

    private fun observeViewModel() {
        viewModel.result.observe(this) {
            adapter.removeItem(selectedPosition)
            selectedPosition = -1
            ToastBuilder(this)
                .show("删除成功")
        }
        // Any non-null RefreshEvent reloads the list, for example after an edit elsewhere.
        EventBus.get(this).channel(RefreshEvent::class.java)
            .observe {
                it?.run {
                    viewModel.listUi.refresh()
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            ViewModelBinding(R.layout.activity_device_list, 33, viewModel)
                .putExtra(1, adapter)
                .putExtra(28, scrollListener)
                .putExtra(27, scrollViewModel)
                .putExtra(15, isLocalMode)
                .putExtra(3, DeviceClickHandler())
        BindViewMangerV2.bindView(this, binding)
        with(viewModel.commonUi) {
            bind(this@DeviceListActivity)
            //自定义错误处理
            errorBinder.bindError(ErrorHandler())
        }
        // Set before the first refresh so the first page is filtered by this id.
        viewModel.filterKey = restId

        // This starts in the near-top state that the scroll listener restores for small offsets.
        scrollViewModel.setDistance(ScreenUtils.dpToPx(90f).toFloat())
        setToolbarTitle("我的设备")

        // Observers are registered before the load, so no result is missed.
        observeViewModel()
        // The list helper reloads the first page in refresh() (as MacHomeViewModel uses it).
        viewModel.listUi.refresh()
    }
}

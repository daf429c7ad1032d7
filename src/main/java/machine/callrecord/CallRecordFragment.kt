/*
 * Shows machine entries in a data-bound RecyclerView and opens a device or machine detail screen
 * when one is tapped. Tapping an item's call button asks CallRecordViewModel for a contact, and
 * the contactName observer dials the result. A scroll listener drives the visible flag and
 * distance of a shared SwipeDismissViewModel, and ClickProxy resets both. The list is refreshed on
 * the first loadData, on every IdHolder event, and on DriverStatusEvent only after that first
 * load.
 */
package machine.callrecord

import ads.PhoneDialer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.api.UserManager
import app.binding4.ViewModelBinding
import app.databinding.AbstractCallRecordBinding
import app.density.ScreenUtils
import app.errors.ErrorHandler
import app.login.LoginFragment2
import app.machine.MachineCache
import app.model.DriverStatusEvent
import app.model.IdHolder
import app.permission3.TextObservables
import app.viewmodel.SwipeDismissViewModel
import bus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.R
import com.daltato.machine.base.hilt.HiltFragmentParentActivity
import com.daltato.machine.machine.callrecord.vm.CallRecordViewModel
import com.daltato.machine.machine.device.DeviceDetailsActivity
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.scafold.binding.BindViewMangerV2
import machinelist.MachineInfoAdapter
import app.bytes.ViewClickBinder

@Route(path = "/machine/callRecord")
class CallRecordFragment : BaseFragment() {
    var binding: AbstractCallRecordBinding? = null
    private val callViewModel by viewModels<CallRecordViewModel>()
    private val sharedViewModel by viewModels<SwipeDismissViewModel>()
    /**
     * With arguments present but the key missing this is -1; only with no arguments at all is it
     * 21. Read once.
     */
    private val typeTwo by lazy {
        arguments?.getInt("KEY_TYPE_TWO", -1) ?: 21
    }

    var uuid:String = ""

    /**
     * The contactName observer is bound to the fragment, not its view, so registering it on every
     * onViewReady would stack observers that each dial.
     */
    private var contactObserved = false

    private val adapter: MachineInfoAdapter by lazy {
        MachineInfoAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position)
                val entity = item as? MachineInfoEntity ?: return@setOnItemClickListener
                // Deleted entries ignore taps. Type "6" opens DeviceDetailsActivity with a flag
                // saying whether the current user owns the entry; other types enable MachineCache
                // loading before opening MacDetailsActivity.
                if (!entity.isDelete) {
                    if (entity.fragmentType == "6") {
                        DeviceDetailsActivity.start(
                            baseActivity,
                            entity.uuid,
                            entity.info_user_id == UserManager.getCurrentUser().userId,
                            typeTwo
                        )
                    } else {
                        MachineCache.setLoadEnabled(true)
                        MacDetailsActivity.start(
                            baseActivity,
                            entity.uuid,
                            entity.fragmentType,
                            fromPage = typeTwo
                        )
                    }
                }
            }

            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position)
                val entity = item as? MachineInfoEntity ?: return@setOnItemChildClickListener
                // Only the tvCall child reacts; a logged-out user is sent to login and nothing is
                // dialled.
                if (view.id == R.id.tvCall) {
                    //拨打电话，未登录时先登录
                    if (UserManager.getCurrentUser().isLoggedIn()) {
                        updateSelection(entity)
                    } else {
                        LoginFragment2.launch(baseActivity, null)
                    }
                }
            }
        }
    }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Any exception from the view-model updates is swallowed, so scrolling never crashes
            // on them.
            try {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sharedViewModel.visible.value = false
                    // Scrolled more than one screen height down, the distance is forced to 0; back
                    // within the first screen it returns to 90dp.
                    if (recyclerView.computeVerticalScrollOffset() > ScreenUtils.getScreenHeight()) {
                        if (sharedViewModel.distance.value?:0f > 0) {
                            sharedViewModel.setDistance(0f)
                        }
                    } else {
                        if (sharedViewModel.distance.value?:0f == 0f) {
                            sharedViewModel.setDistance(ScreenUtils.dp2px(90f).toFloat())
                        }
                    }

                }
                // Dragging sets visible true, and settling to idle sets it false again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    sharedViewModel.visible.value = true
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Caches findViewById results; misses are not cached, so a view not yet inflated is looked up
     * again later.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun getViewById(id: Int): View? {
        var retView = viewCache[id]
        if (retView == null) {
            retView = view?.findViewById(id)
            if (retView != null) viewCache[id] = retView
        }
        return retView
    }

    override fun loadData() {
        // isReady makes this refresh only once and also gates the DriverStatusEvent refresh below.
        if (!isReady) {
            callViewModel.refresh()
            isReady = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uiBinder = callViewModel.commonUi
        uiBinder.bind(this)
        uiBinder.errorBinder.setErrorHandler(ErrorHandler())

        // Only inside HiltFragmentParentActivity does the fragment show its own title and bind the
        // top views; any other host gets the top bar hidden.
        if (baseActivity is HiltFragmentParentActivity) {
            setTitle("拨打记录")
            ViewClickBinder.bind(
                getViewById(R.id.viewTopBg),
                getViewById(R.id.stateBar),
                getViewById(R.id.tvTitle) as TextView?
            )
        } else {
            hideTopBar()
        }
        // 90dp is the resting distance that the scroll listener and ClickProxy also restore.
        sharedViewModel.setDistance(ScreenUtils.dp2px(90f).toFloat())
    }

    override fun onViewReady() {
        super.onViewReady()
        // The number from requestContact arrives here and is dialled; observed once per fragment.
        if (!contactObserved) {
            contactObserved = true
            callViewModel.contactName.observe(this) {
                PhoneDialer.dial(baseActivity, it)
            }
        }
        callViewModel.isFirstPageData.observe(this) {
            if (it) {
                // The short delay lets the first page reach the list before it is marked as having
                // no more data.
                TextObservables.subscribeAfterDelay(50) {
                    binding?.recyclerView?.showNoMoreData()
                }
            }
        }
        // Both subscriptions follow viewLifecycleOwner, so they end with the view.
        EventBus.with(viewLifecycleOwner).get(IdHolder::class.java).observe {
            callViewModel.refresh()
        }

        EventBus.with(viewLifecycleOwner).get(DriverStatusEvent::class.java).observe {
            if (isReady) {
                callViewModel.refresh()
            }
        }
    }

    /**
     * The layout's binding variables receive the view model, adapter, scroll listener, shared view
     * model and click proxy under these numeric ids; a failed cast leaves binding and the returned
     * root null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //数据绑定变量 id
        val bundle = ViewModelBinding(R.layout.activity_call_record, 33, callViewModel)
            .putExtra(1, adapter)
            .putExtra(28, scrollListener)
            .putExtra(27, sharedViewModel)
            .putExtra(3, ClickProxy())
        binding =
            BindViewMangerV2.inflateBinding(this, inflater, container, bundle) as AbstractCallRecordBinding?
        return binding?.root
    }

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Clearing the cache stops views from a destroyed hierarchy being handed out after the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * The contact request's result arrives through the contactName observer set up in onViewReady;
     * a null item does nothing.
     */
    private fun updateSelection(item: MachineInfoEntity?) {
        item?.let {
            uuid = it.uuid
            callViewModel.requestContact(item.uuid, item.fragmentType)
        }
    }

    inner class ClickProxy {
        /**
         * Returns the distance to 90dp and dismisses, leaving the shared state as it was when the
         * view was created.
         */
        fun onRefreshClick() {
            sharedViewModel.setDistance(ScreenUtils.dp2px(90f).toFloat())
            sharedViewModel.dismiss()
        }
    }

    companion object
}

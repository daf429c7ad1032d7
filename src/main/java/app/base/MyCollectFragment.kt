/*
 * Shows the user's collected machines as a grid list that is loaded in pages through
 * CollectListViewModel. A refresh replaces the shared entities list and a next page is appended to
 * it; after each change the list is handed again to the spacing decoration. Tapping a row opens a
 * detail screen chosen by fragmentType. Cancelling a row asks for confirmation, stores the row's
 * position in selectedId and calls queryCollection with "2". When liveResult emits, the row at
 * that stored position is removed. A RefreshEvent reloads the list, and loadData starts the first
 * load only once.
 */
package app.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.api.UserManager
import app.binding.DataBindingConfigV2
import bus.EventBus
import app.databinding.CollectListBinding
import app.decoration.GridSpacingDecoration
import app.density.ScreenUtils
import app.dialog6.CommentDialogs
import app.errors.ErrorHandler
import app.machine.MachineCache
import event.RefreshEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.machine.device.DeviceDetailsActivity
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.machine.machine.usercenter.collect.vm.CollectListViewModel
import com.daltato.scafold.binding.BindViewMangerV2

/*
 * 收藏
 */
@Route(path = "/machine/myCollect")
class MyCollectFragment : HiltFragment() {
    private val collectViewModel: CollectListViewModel by viewModels()

    private val entities = mutableListOf<MachineInfoEntity>()

    //        コレクションのアダプタ
    private val adapter: MachineListAdapter by lazy {
        MachineListAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position)
                // Clicks on items that are not MachineInfoEntity are ignored.
                if (item !is MachineInfoEntity) return@setOnItemClickListener
                //入场的时候,将这里禁用
                MachineCache.setLoadEnabled(false)
                // Type "6" opens DeviceDetailsActivity and passes whether the item's info_user_id
                // equals the current user's id; any other type, null included, opens
                // MacDetailsActivity with value 19.
                if (item.fragmentType == "6") {
                    DeviceDetailsActivity.start(
                        baseActivity, item.uuid,
                        item.info_user_id == UserManager.getInstance().getUserId()
                    )
                } else {
                    MacDetailsActivity.start(
                        baseActivity, item.uuid, item.fragmentType,
                        value = 19
                    )

                }

            }
            // The rows' cancel button, which the child handler below serves.
            addChildClickViewIds(R.id.tv_btn)
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position)
                if (item !is MachineInfoEntity) return@setOnItemChildClickListener
                if (view.id == R.id.tv_btn) {
                    CommentDialogs.showHintWithListeners(baseActivity,
                        "是否取消收藏",
                        {
                            it.hide()
                        },
                        {
                            it.hide()
                            // The position is saved before the request so the liveResult observer
                            // knows which row to drop.
                            selectedId = position
                            collectViewModel.queryCollection(
                                item.uuid, item.fragmentType,
                                "2"
                            )
                        })
                }
            }
        }
    }

    /**
     * Set by the cancel dialog's confirm handler and read by the liveResult observer; it stays
     * null until a cancel is confirmed.
     */
    private var selectedId: Int? = null

    //        itemの間：隔たり
    private val decoration: GridSpacingDecoration by lazy {
        // The decoration gets the same entities list the observers fill, and each update calls
        // setData again so the decoration follows the list contents.
        GridSpacingDecoration(requireContext(), entities).apply {
            setTopOffSet(ScreenUtils.dpToPx(36f))
            setHorizontalSpacing(ScreenUtils.dpToPx(8f))
            setTopBack(Color.parseColor("#F5F5F5"))
            setCurrent(Color.parseColor("#000000"))
        }
    }

    private var binding: CollectListBinding? = null

    companion object {
        /**
         * The type is stored in the arguments under "KEY_TYPE".
         */
        fun newInstance(fragmentType: String): Fragment {
            val fragment = MyCollectFragment()
            with(Bundle()) {
                putString("KEY_TYPE", fragmentType)
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        collectViewModel.listUi.refreshData.observe(this) {
            // A refresh replaces all entries, and a null list becomes an empty one.
            entities.clear()
            entities.addAll(it.list ?: mutableListOf())
            decoration.setData(entities)
        }
        collectViewModel.listUi.moreData.observe(this) {
            // A further page is appended after the current entries.
            entities.addAll(it.list ?: mutableListOf())
            decoration.setData(entities)
        }

        // 取消收藏成功后移除对应条目
        collectViewModel.liveResult.observe(this) {
            selectedId?.run {
                // The same stored position is removed from the decoration first and then from the
                // adapter.
                decoration.notifyItemRemoved(this)
                adapter.removeItem(this)
            }
        }
        EventBus.bind(this).event(RefreshEvent::class.java).observe {
            // Any RefreshEvent reloads the list from the first page.
            collectViewModel.listUi.refresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This binds vm, adapter and itemDecoration into the layout, so both lazy fields are
        // created at this point.
        val binder = DataBindingConfigV2(R.layout.collect_list, BR.vm, collectViewModel)
            .putExtra(BR.adapter, adapter)
            .putExtra(BR.itemDecoration, decoration)
        binding = BindViewMangerV2
            .inflateBinding(
                this, inflater,
                container,
                binder
            ) as CollectListBinding?
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.my_collect)
        // The view model's UI binder is attached to this fragment, and its errors go to a new
        // ErrorHandler.
        collectViewModel.uiBinder.run {
            bind(this@MyCollectFragment)
            errorBinder.bindError(ErrorHandler())
        }
    }

    override fun loadData() {
        // isReady limits the first refresh to a single call per fragment instance, and later
        // loadData calls do nothing.
        if (!isReady) {
            collectViewModel.listUi.refresh()
            isReady = true
        }
    }
}

/*
 * Shows a list of machine search results. The filter state held by the parent fragment's
 * MacFilterViewModel is copied into this fragment's own MacSearchViewModel, and the list reloads
 * on tab-state signals or on first load. Scroll and touch events on the list drive
 * SwipeDismissViewModel's visible flag and distance, and the parent's triggerLoad. Bus events mark
 * single rows as viewed or phone-fetched. The fragment type must be set on the view model before
 * the layout binding is built, and the binder is attached only once the view exists.
 */
package app.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.binding4.ViewModelBinding
import app.databinding.MacSearchBinding
import app.density.ScreenUtils
import app.errors.ErrorHandler
import app.filter.MacFilterViewModel
import app.log.AuthLogger
import app.machine.list.MachineListAdapter
import app.model.TargetIdHolder
import app.model.IdHolder
import app.viewmodel.SwipeDismissViewModel
import ads.MachineTypeHelper
import bus.EventBus
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.machine.searchMac.viewmodel.MacSearchViewModel
import com.daltato.scafold.binding.BindViewMangerV2

/**
 * 机械搜索结果列表 Fragment，将父页面的筛选条件同步到 MacSearchViewModel
 */
class MacSearchFragment2 : BaseSearchFragment() {

    private val searchViewModel: MacSearchViewModel by viewModels()
    private val sharedViewModel: SwipeDismissViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so it is shared with that parent; requireParentFragment
     * throws if this fragment is not nested.
     */
    private val parentViewModel: MacFilterViewModel by viewModels({ requireParentFragment() })

    /**
     * Lazy, so it is read once, on the adapter's first use; it falls back to -1 when there are no
     * arguments or the key is absent.
     */
    private val fromPage: Int by lazy {
        arguments?.getInt("KEY_TYPE_TWO", -1) ?: -1
    }

    /**
     * Held by the fragment rather than the view, so the same adapter and its data survive view
     * recreation.
     */
    private val adapter: MachineListAdapter by lazy {
        MachineListAdapter(fromPage).apply {
            trackingEnabled = true
        }
    }

    private var binding: MacSearchBinding? = null

    /***********   imp  View 绑定与观察   ************/
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Falls back to "1" when the key is absent; it is set before the binding below so the
        // layout sees the right type.
        val typeInIntent = arguments?.getString("KEY_TYPE") ?: "1"
        searchViewModel.setFragmentType(typeInIntent)

        val dataBinding = ViewModelBinding(R.layout.mac_search, BR.viewModel, searchViewModel)
            .putExtra(BR.adapter, adapter)
            .putExtra(BR.onScrollListener, scrollListener)
            .putExtra(BR.swipeVm, sharedViewModel)
            .putExtra(BR.click, ClickProxy())
        // Kept nullable because onDestroyView clears it.
        binding = BindViewMangerV2.inflateBinding(this, inflater, container, dataBinding)
        return binding?.root
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchViewModel.combinationBinder.apply {
            bind(this@MacSearchFragment2)
            errorBinder.setErrorHandler(ErrorHandler())
        }
        // Runs after inflation because it reaches the RecyclerView through binding.
        setupRecyclerTouch()
    }

    /**
     * 数据尚未加载时刷新列表
     */
    override fun loadDataIfNeeded() {
        super.loadDataIfNeeded()
        // dataLoaded stops repeat refreshes; the tab-state observer resets it to false so the next
        // call here reloads.
        if (!dataLoaded) {
            searchViewModel.machineList.refresh()
            dataLoaded = true
        }
    }

    override fun observeViewModels() {
        super.observeViewModels()
        // 观察父ViewModel数据变化并同步到子ViewModel
        parentViewModel.macType.observe(this) { typeId ->
            searchViewModel.setTypeId(typeId?.id)
        }

        parentViewModel.pattern.observe(this) { pattern ->
            searchViewModel.setSort(pattern)
        }

        parentViewModel.viewPattern.observe(this) { status ->
            searchViewModel.setStatus(status)
        }

        parentViewModel.filter.observe(this) { filter ->
            searchViewModel.setFilter(filter)
        }

        // 观察Tab状态变化，按需刷新列表
        parentViewModel.tabState.observe(this) { tab ->
            when (tab) {
                // State 3 refreshes only when infoType is not a recruit type. If hidden, it defers
                // the refresh to loadDataIfNeeded by clearing dataLoaded.
                3 -> {
                    if (!MachineTypeHelper.isRecruit(searchViewModel.infoType)) {
                        if (isVisibleToUser) {
                            searchViewModel.machineList.refresh()
                        } else {
                            dataLoaded = false
                        }
                    }
                }
                // State 2 follows the same visible-or-defer rule without the infoType check.
                2 -> {
                    if (isVisibleToUser) {
                        searchViewModel.machineList.refresh()
                    } else {
                        dataLoaded = false
                    }
                }
                // State 1 refreshes even when not visible; other values are ignored.
                1 -> {
                    searchViewModel.machineList.refresh()
                }
            }
        }

        parentViewModel.area.observe(this) { macAreaEntity ->
            AuthLogger.log("搜索，子控件selectArea：${macAreaEntity?.name} ${macAreaEntity?.id} ${macAreaEntity?.pid}")
            searchViewModel.setArea(macAreaEntity)
        }

        parentViewModel.keyword.observe(this) { keywords ->
            AuthLogger.log("搜索，子控件keywords：${keywords}")
            searchViewModel.keyword.value = keywords
            // The adapter gets the same keywords as the view model.
            adapter.searchKey = keywords
        }

        // Every new emission of the machine list calls the parent's triggerLoad.
        searchViewModel.machineList.machines.observe(this) {
            parentViewModel.triggerLoad()
        }

        EventBus.with(viewLifecycleOwner).ofType(TargetIdHolder::class.java).observe { holder ->
            holder ?: return@observe
            // Only the first row whose uuid matches is updated; a missing id leaves the list
            // untouched.
            val index = adapter.data.indexOfFirst { it.uuid == holder.id }
            if (index != -1) {
                // The item is changed in place, and notifyItemChanged rebinds just that row.
                adapter.data[index].viewed = true
                adapter.notifyItemChanged(index)
            }
        }

        EventBus.with(viewLifecycleOwner).ofType(IdHolder::class.java).observe { holder ->
            holder ?: return@observe
            val index = adapter.data.indexOfFirst { it.uuid == holder.id }
            if (index != -1) {
                // Same lookup as above, setting get_phone instead of viewed.
                adapter.data[index].get_phone = true
                adapter.notifyItemChanged(index)
            }
        }

    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            try {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sharedViewModel.visible.value = false
                    // The distance is only written on a change of state. For example, if it stops
                    // past the threshold with distance 90dp, the distance becomes 0; after
                    // scrolling back near the top with distance 0, it returns to 90dp. Equal
                    // values are not rewritten.
                    if (recyclerView.computeVerticalScrollOffset() > ScreenUtils.getScrollThreshold()) {
                        if ((sharedViewModel.distance.value ?: 0f) > 0f) sharedViewModel.setDistance(0f)
                    } else {
                        if ((sharedViewModel.distance.value ?: 0f) == 0f) sharedViewModel.setDistance(ScreenUtils.dp2px(90f).toFloat())
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Dragging shows the panel, and settling to idle hides it again.
                    sharedViewModel.visible.value = true
                }
            } catch (ex: Exception) {
            }
        }
    }

    companion object Factory {

        /**
         * 创建实例
         * @param fragmentType 页面类型
         * @param fromPage 来源页面
         */
        fun newInstance(fragmentType: String, fromPage: Int): Fragment {
            val fragment = MacSearchFragment2()
            val bundle = Bundle()
            // These keys are the ones read by onCreateView and fromPage.
            bundle.putString("KEY_TYPE", fragmentType)
            bundle.putInt("KEY_TYPE_TWO", fromPage)
            fragment.arguments = bundle
            return fragment
        }

    }

    /***********   event  事件监听   ************/
    @SuppressLint("ClickableViewAccessibility")
    private fun setupRecyclerTouch() {
        // Starts at the same 90dp value that the scroll listener and the reset click restore.
        sharedViewModel.setDistance(ScreenUtils.dp2px(90f).toFloat())

        binding?.recyclerView?.rv?.setOnTouchListener { _, _ ->
            parentViewModel.triggerLoad()
            // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls;
            // every touch also calls triggerLoad.
            false
        }

    }

    /***********   nested classes  嵌套类   ************/

    inner class ClickProxy {
        fun onResetClick() {
            // Restores the 90dp distance before dismissing, then asks the parent to load.
            sharedViewModel.setDistance(ScreenUtils.dp2px(90f).toFloat())
            sharedViewModel.dismiss()
            parentViewModel.triggerLoad()
        }
    }

    /**********   lifecycle  生命周期   ************/
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; the adapter and scroll listener stay with the fragment.
        binding = null

    }


}

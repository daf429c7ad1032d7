/*
 * Shows a searchable, filterable list of driver entries backed by DriverViewModel. The layout is
 * bound through DataBindingConfigV2 to the adapter, the scroll listener, the view models and a
 * ClickProxy whose handlers the layout calls. Nearly every user action writes a filter value into
 * DriverViewModel and then calls its refresh: the search key, clearing the keyword, choosing a
 * type, area or sort order. Event-bus subscriptions and LiveData observers registered in
 * observeEvents react to status and edit events, mark single rows as viewed or phone-fetched, and
 * follow the user's area selection. The isLoaded flag gates loading: onViewCreated sets it,
 * onAreaChanged clears it while the page is not resumed, and loadIfNeeded reloads once and sets it
 * again.
 */
package app.machine.publish

import adapter.BaseQuickAdapter2
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.api.ContactUsViewModel
import app.api.UserManager
import app.binding.DataBindingConfigV2
import bus.EventBus
import app.machine.MachineCache
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.dialogfragment.singleselect.SelectorBuilder
import com.daltato.machine.machine.device.DeviceDetailsActivity
import com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity
import com.daltato.machine.machine.driver.viewmodel.DriverViewModel
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.scafold.binding.BindViewMangerV2
import app.databinding.DriverFragmentBinding
import app.density.ScreenUtils
import app.dialog2.WorkTypeSelectDialog
import app.errors.ErrorHandler
import app.model.DriverStatusEvent
import app.model.IdHolder
import app.model.ModifyEvent
import app.model.TargetIdHolder
import app.home4.SlideViewModel
import device.info.KeyboardUtils
import app.machine.list.MachineListAdapter
import app.viewmodel.SwipeDismissViewModel

/**
 * 司机列表页面。
 */
class DriverListFragment : PhoneBindPage() {

    /**
     * View models scoped to this fragment; activityViewModel is shared with the host activity and
     * receives the scroll state through setState.
     */
    private val driverViewModel: DriverViewModel by viewModels()
    private val listViewModel: ContactUsViewModel by viewModels()
    private val filterViewModel: SwipeDismissViewModel by viewModels()
    private val activityViewModel: SlideViewModel by activityViewModels()

    /**
     * Sort labels for the sort panel; onSortClick matches the chosen text against these exact
     * strings to set pageIndex, so renaming a label here means changing the when branches too.
     */
    private val sortOptions by lazy { listOf("最新", "推荐") }

    /**
     * Null before onCreateView and whenever the inflated binding is not a DriverFragmentBinding,
     * so every access goes through safe calls.
     */
    private var binding: DriverFragmentBinding? = null
    /**
     * Set by onLoadMoreClick while the type list is still empty, so that onTypeListLoaded opens
     * the type picker once a non-empty list arrives.
     */
    private var pendingRefresh: Boolean = false

    override fun observeEvents() {
        super.observeEvents()
        // Status changes refresh only after the first load; before that, loadIfNeeded performs the
        // load.
        EventBus.forLifecycle(viewLifecycleOwner).ofType(DriverStatusEvent::class.java).subscribe {
            if (isLoaded) {
                driverViewModel.refresh()
            }
        }
        EventBus.forLifecycle(viewLifecycleOwner).ofType(ModifyEvent::class.java).subscribe {
            driverViewModel.refresh()
        }
        // Marks the row whose uuid equals the event id as viewed; null events and ids not in the
        // list are ignored.
        EventBus.forLifecycle(viewLifecycleOwner).ofType(TargetIdHolder::class.java)
            .subscribe { idHolder ->
                idHolder ?: return@subscribe
                val entities = adapter.data
                val pos = entities.indexOfFirst { it.uuid == idHolder.id }
                if (pos == -1) return@subscribe
                val item = entities[pos]
                item.viewed = true
                // adapter.data holds no header rows, so the data index is shifted by
                // headerLayoutCount to get the adapter position to redraw.
                adapter.notifyItemChanged(pos + adapter.headerLayoutCount)
            }
        EventBus.forLifecycle(viewLifecycleOwner).ofType(IdHolder::class.java)
            .subscribe { idHolder ->
                idHolder ?: return@subscribe
                val entities = adapter.data
                val pos = entities.indexOfFirst { it.uuid == idHolder.id }
                if (pos == -1) return@subscribe
                val item = entities[pos]
                // Same lookup as above, but flags the row as having had its phone fetched.
                item.get_phone = true
                adapter.notifyItemChanged(pos + adapter.headerLayoutCount)
            }
        // These three observers take the fragment itself, not viewLifecycleOwner, as their
        // lifecycle owner.
        UserManager.currentUser.selectionLiveData.observe(this) { userArea -> onAreaChanged(userArea) }
        driverViewModel.macTypes.observe(this) { onTypeListLoaded(it) }
        driverViewModel.macType.observe(this) { onDriverTypeChanged(it) }
    }

    /**
     * Hides the sort panel only if it is visible; called when the keyboard appears and from
     * hideKeyboard.
     */
    fun collapseFilterPanel() {
        if (binding?.filterSortView?.visibility == View.VISIBLE) {
            binding?.filterSortView?.hide()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, before onCreateView builds the view.
        registerViewModel(listViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Layout resource and BR variable ids
        val config = DataBindingConfigV2(2131558512, 33, driverViewModel)
            .addBindingParam(1, adapter)
            .addBindingParam(28, scrollListener)
            .addBindingParam(27, filterViewModel)
            .addBindingParam(24, activityViewModel)
            .addBindingParam(3, ClickProxy())
        // The binding receives the adapter and scrollListener fields declared further down;
        // binding stays null if the cast fails.
        binding = BindViewMangerV2.inflateBinding(this, inflater, container, config) as DriverFragmentBinding?
        return binding?.root
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Counts the first load as done here, so loadIfNeeded does nothing until onAreaChanged
        // clears the flag.
        isLoaded = true
        val combination = driverViewModel.commonUi
        combination.attach(this)
        combination.errorBinder.setHandler(ErrorHandler())
        // Starts the filter distance at 90 dp in pixels, the same value the scroll listener and
        // onScrollTopClick restore.
        filterViewModel.setDistance(ScreenUtils.dp2px(90f).toFloat())
        bindKeyListeners()
    }

    /**
     * Reloads contact data only when the shared keyword in MachineCache is null, empty or
     * whitespace.
     */
    fun reloadIfSearchEmpty() {
        val input = MachineCache.keywordSubject.value
        if (input.isNullOrBlank()) {
            listViewModel.loadContactUs()
        }
    }

    /**
     * Runs only when isLoaded is false, for example after an area change while paused: refreshes
     * the list, reloads contact data if there is no keyword, and requests the type list if it is
     * empty.
     */
    override fun loadIfNeeded() {
        if (!isLoaded) {
            driverViewModel.refresh()
            reloadIfSearchEmpty()
            refreshIfPending()
            isLoaded = true
        }
    }

    fun refreshIfPending() {
        // Requests the type list again when it is empty; this path clears pendingRefresh, so no
        // picker opens when that list arrives.
        if (driverViewModel.isMacTypesEmpty()) {
            pendingRefresh = false
            driverViewModel.triggerReload()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showDriverTypePicker() {
        // Passes the current type, if one is set, as the single preselected entry.
        val preselected = ArrayList<MacTypeEntityV2>().apply {
            if (driverViewModel.macType.value != null) {
                this.add(driverViewModel.macType.value!!)
            }
        }
        WorkTypeSelectDialog.show(childFragmentManager, preselected, 1) {
            // Takes the first selected type. A non-null value already triggers a refresh through
            // the macType observer, so refresh is called here only for null.
            val selected = it?.asSequence()?.firstOrNull()
            driverViewModel.macType.value = selected
            if (selected == null) {
                driverViewModel.refresh()
            }
        }
    }

    fun bindKeyListeners() {
        // Showing the soft keyboard collapses the sort panel through onKeyboardToggled.
        KeyboardUtils.addSoftInputListener(baseActivity) { show, height ->
            onKeyboardToggled(show, height)
        }
        binding?.searchInput?.setOnKeyListener { v, keyCode, event ->
            onSearchKey(v, keyCode, event)
        }
    }

    fun onKeyboardToggled(show: Boolean, height: Int) {
        if (show) {
            collapseFilterPanel()
        }
    }

    /**
     * Acts only on ACTION_UP so one press searches once; returning false lets the input view still
     * handle the key.
     */
    fun onSearchKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_ENTER || (keyCode == KeyEvent.KEYCODE_SEARCH))
            && event.action == KeyEvent.ACTION_UP
        ) {
            hideKeyboard()
            driverViewModel.refresh()
        }
        return false
    }

    /**
     * Selections without an area are ignored. While the page is not resumed, the refresh is
     * deferred by clearing isLoaded so that loadIfNeeded reloads later.
     */
    fun onAreaChanged(userArea: UserManager.MacSelection) {
        userArea.getArea()?.let {
            driverViewModel.area.value = it
            if (isResumed) {
                driverViewModel.refresh()
            } else {
                isLoaded = false
            }
        }
    }

    /**
     * Null is skipped because the paths that clear the type (onClearType, the type picker) call
     * refresh themselves.
     */
    fun onDriverTypeChanged(type: MacTypeEntityV2?) {
        if (type != null) {
            driverViewModel.refresh()
        }
    }

    fun onTypeListLoaded(types: List<MacTypeEntityV2>?) {
        if (!types.isNullOrEmpty()) {
            // Caches the type list in MachineCache before opening any pending picker.
            MachineCache.setTypeV2List(types as MutableList<MacTypeEntityV2>)
            if (pendingRefresh) {
                showDriverTypePicker()
                pendingRefresh = false
            }
        }
    }

    fun onItemClick(adapter: BaseQuickAdapter2<*, *>, view: View, position: Int) {
        // Non-MachineInfoEntity items are ignored. fragmentType "6" opens DeviceDetailsActivity
        // with a flag saying whether the entry's info_user_id is the current user; any other type
        // enables loading in MachineCache and opens MacDetailsActivity.
        val entity = adapter.getItem(position) as? MachineInfoEntity ?: return
        if (entity.fragmentType == "6") {
            DeviceDetailsActivity.start(
                baseActivity, entity.uuid,
                entity.info_user_id == UserManager.currentUser.userId
            )
        } else {
            MachineCache.setLoadEnabled(true)
            MacDetailsActivity.start(baseActivity, entity.uuid, entity.fragmentType)
        }
    }

    fun hideKeyboard() {
        binding?.searchInput?.clearFocus()
        // Clears focus before hiding the keyboard, then also collapses the sort panel.
        binding?.searchInput?.let { KeyboardUtils.hideSoftInput(requireContext(), it) }
        collapseFilterPanel()
    }

    private val adapter: MachineListAdapter by lazy {
        MachineListAdapter(6).apply {
            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            try {
                // State 0 is idle: hides the floating filter and reports false to the activity
                // view model.
                if (newState == 0) {
                    filterViewModel.visible.value = false
                    activityViewModel.setState(false)
                    // Example: on a 2000 px screen an offset of 2500 px sets the distance to 0,
                    // and scrolling back under 2000 px restores 90 dp; each write happens only
                    // when the distance is not already that value.
                    if (recyclerView.computeVerticalScrollOffset() > ScreenUtils.getScreenHeight()) {
                        if (filterViewModel.distance.value ?: 0f > 0f) {
                            filterViewModel.setDistance(0f)
                        }
                    } else if (filterViewModel.distance.value ?: 0f == 0f) {
                        filterViewModel.setDistance(ScreenUtils.dp2px(90f).toFloat())
                    }
                }
                // State 1 is dragging: shows the filter and reports true; any exception in this
                // listener is swallowed.
                if (newState == 1) {
                    filterViewModel.visible.value = true
                    activityViewModel.setState(true)
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * Click handlers bound to the layout as a binding parameter; most of them hide the keyboard
     * first.
     */
    inner class ClickProxy {
        fun onSearchClick() {
            // Does nothing while the soft keyboard is showing.
            if (!KeyboardUtils.isSoftInputShowing(baseActivity)) {
                binding?.searchInput?.clearFocus()
                driverViewModel.refresh()
            }
        }

        /**
         * The clear icon beside the search input (shown while a keyword is set): empties the
         * keyword and reloads the list without it.
         */
        fun onClearKeywordClick() {
            driverViewModel.keyword.value = ""
            driverViewModel.refresh()
        }

        fun onClearType() {
            hideKeyboard()
            driverViewModel.macType.value = null
            driverViewModel.refresh()
        }

        fun onAreaPickerClick() {
            hideKeyboard()
            // Opens a selector on the cached city list, preselecting the current area when one is
            // set.
            val builder = SelectorBuilder.create(
                childFragmentManager,
                SelectTypeEntity.entity2ItemData(MachineCache.getMachineCache().getCityList()),
                arrayListOf<SelectorBuilder.ItemData>().apply {
                    val area = driverViewModel.area.value
                    if (area != null) {
                        val baseInfo = SelectorBuilder.BaseInfo(area.id, area.showString)
                        add(SelectorBuilder.ItemData(baseInfo))
                    }
                },
                1,
                2
            )
            // Walks both levels of the city list and sets area to the entry whose id equals the
            // last selection's id; a matching second-level entry overwrites a first-level match.
            // The resulting area, possibly unchanged, is then saved through UserManager.
            builder.onFinishSelect { selections ->
                val areaList = MachineCache.getMachineCache().getCityList()
                (areaList as? ArrayList<AreaMacEntity>)?.mapNotNull { first ->
                    if (selections.isNotEmpty() && first.id == selections.last().data.id) {
                        driverViewModel.area.value = first
                    }
                    first.children.mapNotNull { second ->
                        if (selections.isNotEmpty() && second.id == selections.last().data.id) {
                            driverViewModel.area.value = second as? AreaMacEntity
                        }
                        second
                    }
                }
                UserManager.currentUser.setSelection(driverViewModel.area.value, null)
            }.showDialog()
        }

        fun onReleaseClick() {
            hideKeyboard()
            ReleaseRecruitWorkerActivity.start2(requireActivity(), fromPage = 7)
        }

        fun onLoadMoreClick() {
            hideKeyboard()
            // If the type list is not loaded yet, requests it and sets pendingRefresh so
            // onTypeListLoaded opens the picker; otherwise the picker opens now.
            if (driverViewModel.isMacTypesEmpty()) {
                pendingRefresh = true
                driverViewModel.triggerReload()
            } else {
                showDriverTypePicker()
            }
        }

        fun onSortClick() {
            hideKeyboard()
            // Opens the panel only while it is hidden. pageIndex 0 or 1 highlights the same option
            // index, and 3 maps to index 2.
            if (binding?.filterSortView?.visibility == View.GONE) {
                var sortIndex = driverViewModel.pageIndex
                if (driverViewModel.pageIndex == 3) {
                    sortIndex = 2
                }
                binding?.filterSortView?.showOptions(sortOptions, sortIndex) { index ->
                    val text = sortOptions[index]
                    binding?.subtitleView?.text = text
                    // Shows the chosen label as the subtitle and maps it to pageIndex: 最新 to 0, 推荐
                    // to 1, any other label to 3.
                    when (text) {
                        "最新" -> {
                            driverViewModel.pageIndex = 0
                        }
                        "推荐" -> {
                            driverViewModel.pageIndex = 1
                        }
                        else -> {
                            driverViewModel.pageIndex = 3
                        }
                    }
                    driverViewModel.refresh()
                }
            }
        }

        /**
         * Resets the filter distance to 90 dp, then dismisses the filter.
         */
        fun onScrollTopClick() {
            filterViewModel.setDistance(ScreenUtils.dp2px(90f).toFloat())
            filterViewModel.dismiss()
        }
    }
}

/*
 * A search screen for a machine listing. It reads the starting search type, area and keyword from
 * fragment arguments or the host intent into MacFilterViewModel, then binds views, a pager of
 * result pages and LiveData observers. UI events and picker results write into filterViewModel,
 * and its observers redraw labels and call setPage. The shared searchType field picks the mode:
 * recruit mode uses macType and pattern, and the other mode uses a HomeCacheFilterEntity of type,
 * brand and model plus viewPattern. Search terms are saved to a per-user preference list.
 */
package app.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import indicator.MagicIndicatorHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.dialogfragment.singleselect.SelectorBuilder
import com.daltato.machine.machine.home.MacHomeConfiguration
import com.daltato.machine.machine.macBrand.MacBrandActivity
import com.daltato.machine.machine.macModel.MacModelActivity
import com.daltato.machine.machine.macType.MacTypeActivity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.HomeCacheFilterEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.widget.ClickGetFocusEditText
import com.daltato.machine.widget.pick.FilterSortView
import com.daltato.widget.magicindicator.MagicIndicator
import ads.MachineTypeHelper
import app.base3.MachineFragment
import app.dialog2.WorkTypeSelectDialog
import app.filter.MacFilterViewModel
import app.log.AuthLogger
import app.adapter.FragmentListAdapter
import app.api.UserManager
import app.machine.MachineCache
import app.permission3.TextObservables
import app.viewmodel.MacTypeTreeViewModel
import date.ToastBuilder
import device.info.KeyboardUtils
import app.bytes.ViewClickBinder
import preference.PreferenceDelegate
import resource.ResourceUtils

@Route(path = "/machine/search")
class SearchFragment : MachineFragment() {
    /**
     * Holds area, keyword, filter, macType, pattern and viewPattern; every label on this screen is
     * redrawn from its LiveData.
     */
    private val filterViewModel by viewModels<MacFilterViewModel>()
    /**
     * Loads the type tree for recruit mode. It is bound in onAttach, and its loaded signal opens
     * the work-type dialog.
     */
    private val searchViewModel by viewModels<MacTypeTreeViewModel>()

    /**
     * Index of the selected pager page. It is also the fallback when searchType is not among the
     * configured types.
     */
    private var currentPosition = 0
    /**
     * Written in onAttach, on page selection and on navigator clicks. Every mode branch below
     * reads the latest value, so it must be set before labels are drawn.
     */
    private var searchType = "1"

    /**
     * Lazy because it needs viewLifecycleOwner, which only exists once the view is created. It is
     * first used from onViewCreated.
     */
    private val homeConfiguration by lazy { MacHomeConfiguration(getBaseActivity(), viewLifecycleOwner) }

    /**
     * The launchers are registered during field initialisation, which the Activity Result API
     * requires to happen before the fragment is created.
     */
    private val macTypeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode) {
                // In recruit mode the type goes only to macType. Otherwise brand and model are
                // cleared too, since they are chosen under the type.
                result.data?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA")?.let {
                    if (MachineTypeHelper.isRecruit(searchType)) {
                        filterViewModel.setMacType(it)
                    } else {
                        val filter = filterViewModel.getFilterOrDefault().apply {
                            selectMacType = it
                            selectMacBrand = null
                            selectMacModel = null
                        }
                        filterViewModel.setFilter(filter)
                    }
                    KeyboardUtils.hideKeyboard(requireActivity())
                }
            }
        }

    private val macBrandLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode) {
                // A new brand keeps the type but clears the model, which is chosen under the
                // brand.
                result.data?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA")?.let {
                    val filter = filterViewModel.getFilterOrDefault().apply {
                        selectMacBrand = it
                        selectMacModel = null
                    }
                    filterViewModel.setFilter(filter)
                    KeyboardUtils.hideKeyboard(requireActivity())
                }
            }
        }

    private val macModelLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode) {
                // Only the model changes; type and brand stay.
                result.data?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA")?.let {
                    val filter = filterViewModel.getFilterOrDefault().apply {
                        selectMacModel = it
                    }
                    filterViewModel.setFilter(filter)
                    KeyboardUtils.hideKeyboard(requireActivity())
                }
            }
        }

    /**
     * The key includes the user id read when the fragment is built, so each user keeps a separate
     * history. The default is an empty value.
     */
    private val historyStore =
        PreferenceDelegate("search_history_type${UserManager.getCurrentUser().userId}", "")
    /**
     * Reads and writes of historyJsonStr go straight through the preference.
     */
    private var historyJsonStr by historyStore

    /**
     * For each key, fragment arguments win over the host activity's intent extras. The type falls
     * back to "1", and trade and province fall back to the current area.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindViewModels(searchViewModel)
        // For example, with no argument and an intent extra "2" the type is "2"; with neither it
        // is "1".
        searchType = (arguments?.getString("KEY_TYPE") ?: activityIntent?.getStringExtra("KEY_TYPE")) ?: "1"
        val trade = (arguments?.getString("KEY_DATA_2") ?: activityIntent?.getStringExtra("KEY_DATA_2")) ?: MachineCache.getCurrentArea()?.id
        val province = (arguments?.getString("KEY_DATA_3") ?: activityIntent?.getStringExtra("KEY_DATA_3")) ?: MachineCache.getCurrentArea()?.pid
        // Finds the province by id, then the child whose id is trade and whose pid is the
        // province. If either step fails, area is null and the label later shows "全国".
        val area = MachineCache.getMachineCache().getCityList().find { it.id == province }?.children?.find { it.id == trade && it.pid == province }
        filterViewModel.setArea(area as? AreaMacEntity)
        // May be null, and it is passed on as is.
        val keyword = (arguments?.getString("KEY_OTHER_DATA") ?: activityIntent?.getStringExtra("KEY_OTHER_DATA"))
        filterViewModel.setKeyword(keyword)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here; the fragment manager adds the returned view to the container.
        return inflater.inflate(2131558523, container, false)
    }

    @SuppressLint("ClickableViewAccessibility", "CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // resetMacTypeLabel depends on searchType from onAttach. The navigator is installed on the
        // indicator before setupViewPager binds it and jumps to the start page.
        hideToolbar()
        resetMacTypeLabel()
        bindClickListeners()
        setupNavigator()
        setupViewPager()
    }

    /**
     * Observers are attached here, after views and the pager exist, so each first emission can
     * find its views.
     */
    override fun onViewReady() {
        super.onViewReady()
        handleTriggerObserlue()
        handleAreaObserlue()
        handleKeywordObserlue()
        handleFilterObserlue()
        handleViewPatternObserlue()
        handleLoadedObserlue()
        handleMacTypeObserlue()
        handlePatternObserlue()
    }

    private fun handleTriggerObserlue() {
        // Any load trigger closes the sort panel and the keyboard.
        filterViewModel.loadTrigger.observe(this) { reset ->
            onSearchStateChanged(reset)
        }
    }

    private fun handleAreaObserlue() {
        filterViewModel.area.observe(this) { entity ->
            onAreaSelected(entity)
        }
    }

    private fun handleKeywordObserlue() {
        filterViewModel.keyword.observe(this) { text ->
            onKeywordChanged(text)
        }
    }

    private fun handleFilterObserlue() {
        filterViewModel.filter.observe(this) { filter ->
            onCacheFilterChanged(filter)
        }
    }

    private fun handleViewPatternObserlue() {
        filterViewModel.viewPattern.observe(this) { pattern ->
            onSortIndexChanged(pattern)
        }
    }

    private fun handleLoadedObserlue() {
        // Fires after loadTree from the type click, so the dialog opens once the tree has been
        // fetched.
        searchViewModel.loaded.observe(this) {
            onShowTypeSelectorRequest(it)
        }
    }

    private fun handleMacTypeObserlue() {
        filterViewModel.macType.observe(this) { type ->
            onMacTypeSelected(type)
        }
    }

    private fun handlePatternObserlue() {
        filterViewModel.pattern.observe(this) { pattern ->
            onSortIndexUpdated(pattern)
        }
    }

    /**
     * Gaining focus on the search box closes an open sort panel.
     */
    private fun onSearchFocusChanged(hasFocus: Boolean, index: Int) {
        if (hasFocus) {
            hideSortView()
        }
    }

    private fun onSearchKeyAction(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of Enter or Search submits, so one press does not submit twice. True
        // consumes the event; other keys fall through to default handling.
        if ((keyCode == KeyEvent.KEYCODE_ENTER ||
                    keyCode == KeyEvent.KEYCODE_SEARCH) && event.action == KeyEvent.ACTION_UP
        ) {
            submitSearch()
            return true
        }
        return false
    }

    private fun onSearchStateChanged(reset: Boolean) {
        hideSortAndKeyboard()
    }

    private fun onAreaSelected(entity: AreaMacEntity?) {
        // A null entity shows the label "全国".
        AuthLogger.log("搜索，父控件selectArea：${entity?.name}")
        view?.findViewById<TextView>(R.id.tvArea)?.text = entity?.name ?: "全国"
    }

    private fun onKeywordChanged(text: String?) {
        AuthLogger.log("搜索，父控件keywords：$text")
        // setText also fires the text observer, which shows or hides the clear button.
        view?.findViewById<ClickGetFocusEditText>(R.id.edSearch)?.setText(text)
    }

    private fun onCacheFilterChanged(filter: HomeCacheFilterEntity?) {
        // Only the non-recruit mode reacts, and a null filter is ignored. Each empty level falls
        // back to its "所有…" label.
        if (filter != null && !MachineTypeHelper.isRecruit(searchType)) {
            view?.findViewById<TextView>(R.id.tvMacType)?.text =
                filter.selectMacType?.name ?: "所有机型"
            view?.findViewById<TextView>(R.id.tvMacBrand)?.text = filter.selectMacBrand?.name ?: "所有品牌"
            view?.findViewById<TextView>(R.id.tvMacModel)?.text = filter.selectMacModel?.name ?: "所有型号"

            // Only the type row switches between its close and more icons here.
            updateTypeViews(
                filter.selectMacType != null,
                view?.findViewById(R.id.tvMacType),
                view?.findViewById(R.id.ivTypeClose),
                view?.findViewById(R.id.ivTypeMore)
            )

            // Every non-recruit filter change requests page 3 from the view model.
            filterViewModel.setPage(3)
        }
    }

    private fun onSortIndexChanged(pattern: Int) {
        if (!MachineTypeHelper.isRecruit(searchType)) {
            val sortList = getSortOptions()
            // Expects pattern 0 to 3. Pattern 3 shares the label at index 2, so 3 shows "供应商" and
            // 0 shows "最新".
            val sortName = sortList[if (pattern == 3) 2 else pattern]
            view?.findViewById<TextView>(R.id.tvMacClass)?.text = sortName

            // The page request waits 50 units after the label update.
            TextObservables.subscribeAfterDelay(50) {
                filterViewModel.setPage(3)
            }
        }
    }

    private fun onShowTypeSelectorRequest(dataReady: Boolean) {
        showMacTypeSelector()
    }

    private fun onMacTypeSelected(type: MacTypeEntityV2?) {
        // Recruit-mode mirror of onCacheFilterChanged. A null type shows "全部工种", and page 1 is
        // requested.
        if (MachineTypeHelper.isRecruit(searchType)) {
            view?.findViewById<TextView>(R.id.tvMacType)?.text =
                type?.name ?: "全部工种"

            updateTypeViews(
                type != null,
                view?.findViewById(R.id.tvMacType),
                view?.findViewById(R.id.ivTypeClose),
                view?.findViewById(R.id.ivTypeMore)
            )

            filterViewModel.setPage(1)
        }
    }

    private fun onSortIndexUpdated(index: Int) {
        if (MachineTypeHelper.isRecruit(searchType)) {
            val sortList = getSortOptions()
            // The recruit list has two labels, so index must be 0 or 1; there is no 3-to-2 mapping
            // here.
            view?.findViewById<TextView>(R.id.tvMacClass)?.text = sortList[index]

            TextObservables.subscribeAfterDelay(50) {
                filterViewModel.setPage(1)
            }
        }
    }

    private fun setupViewPager() {
        val adapter = FragmentListAdapter(childFragmentManager, homeConfiguration.fragments())
        val viewPager = view?.findViewById<ViewPager>(R.id.viewPager)
        viewPager?.adapter = adapter
        // The offscreen limit equals the tab count, so every page stays alive while tabs switch.
        viewPager?.offscreenPageLimit = homeConfiguration.titles().size

        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Switching page switches searchType, then redraws the type label and the sort label
            // from the new mode's own state.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                searchType = homeConfiguration.types()[position]

                if (!MachineTypeHelper.isRecruit(searchType)) {
                    view?.findViewById<TextView>(R.id.tvMacType)?.text =
                        filterViewModel.getFilterOrDefault().selectMacType?.name ?: "所有机型"
                    updateTypeViews(
                        filterViewModel.getFilterOrDefault().selectMacType != null,
                        view?.findViewById(R.id.tvMacType),
                        view?.findViewById(R.id.ivTypeClose),
                        view?.findViewById(R.id.ivTypeMore)
                    )
                } else {
                    view?.findViewById<TextView>(R.id.tvMacType)?.text =
                        filterViewModel.macType.value?.name ?: "全部工种"

                    updateTypeViews(
                        filterViewModel.macType.value != null,
                        view?.findViewById(R.id.tvMacType),
                        view?.findViewById(R.id.ivTypeClose),
                        view?.findViewById(R.id.ivTypeMore)
                    )
                }

                val sortOption = getSortOptions()
                // getSortIndex maps pattern 3 to index 2, which exists only in the three-label
                // list.
                view?.findViewById<TextView>(R.id.tvMacClass)?.text =
                    sortOption[getSortIndex()]
            }
        })

        MagicIndicatorHelper.bind(
            requireView().findViewById(R.id.indicator),
            requireView().findViewById(R.id.viewPager)
        )

        // For example, types ["1","2"] and searchType "2" give index 1. An unknown type keeps the
        // previous position, 0 at first.
        currentPosition = homeConfiguration.types().indexOf(searchType).takeIf { it != -1 }
            ?: currentPosition
        requireView().findViewById<ViewPager>(R.id.viewPager)
            .setCurrentItem(currentPosition, false)
    }

    @SuppressLint("SetTextI18n")
    private fun setupNavigator() {
        // A tab click closes the sort panel and keyboard, jumps to the page without animation and
        // sets searchType. The pager listener then redraws the labels.
        homeConfiguration.createNavigator { item ->
            hideSortAndKeyboard()
            requireView().findViewById<ViewPager>(R.id.viewPager)
                .setCurrentItem(item, false)
            searchType = homeConfiguration.types()[item]
        }?.let { navigator ->
            requireView().findViewById<MagicIndicator>(R.id.indicator)?.navigator = navigator
        }
    }

    private fun resetMacTypeLabel() {
        // Sets the starting label before any observer has emitted.
        if (MachineTypeHelper.isRecruit(searchType)) {
            requireView().findViewById<TextView>(R.id.tvMacType)?.text = "全部工种"
        } else {
            requireView().findViewById<TextView>(R.id.tvMacType)?.text = "所有机型"
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        // The callback receives a focus flag and an index from KeyboardUtils.
        KeyboardUtils.observeKeyboard(getBaseActivity()) { hasFocus, index ->
            onSearchFocusChanged(hasFocus, index)
        }

        requireView().findViewById<LinearLayout>(R.id.llLocation)?.let { view ->
            ViewClickBinder.onClick(view) {
                hideSortAndKeyboard()
                // The selector lists the cached cities and preselects the current area when one is
                // set.
                val areaList: List<AreaMacEntity>? = MachineCache.getMachineCache().getCityList()
                SelectorBuilder.create(
                    childFragmentManager,
                    SelectTypeEntity.entity2ItemData(areaList),
                    arrayListOf<SelectorBuilder.ItemData>().apply {
                        val area = filterViewModel.area.value
                        if (area != null) {
                            add(SelectorBuilder.ItemData(
                                SelectorBuilder.BaseInfo(area.id, area.showString)
                            ))
                        }
                    }, 1, 2
                ).onFinishSelect { selected ->
                    // Picks the city under the loaded provinces that matches the selection
                    val selectedId = selected?.lastOrNull()?.data?.id
                    // Cities of all provinces are searched by id alone, so the first match wins.
                    // No match gives null and shows "全国".
                    val area = areaList?.flatMap { it.children.orEmpty() }
                        ?.find { it.id == selectedId }
                    filterViewModel.setArea(area as? AreaMacEntity)
                }.setOnDismiss { }
                    .showDialog()
            }
        }

        requireView().findViewById<ImageView>(R.id.ivBack)?.let { view ->
            ViewClickBinder.onClick(view) {
                // The back icon closes the host activity.
                finishActivity()
            }
        }

        requireView().findViewById<ImageView>(R.id.ivClean)?.let { view ->
            ViewClickBinder.onClick(view) {
                hideSortView()
                // Only a non-blank box is cleared. The text observer then hides this clear icon.
                if (requireView().findViewById<ClickGetFocusEditText>(R.id.edSearch)?.text.toString().isNotBlank()) {
                    requireView().findViewById<ClickGetFocusEditText>(R.id.edSearch)?.setText("")
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvSearch)?.let { view ->
            ViewClickBinder.onClick(view) {
                submitSearch()
            }
        }

        // Every text change in the search box toggles the clear icon.
        subscribeDisposable(TextObservables.observeText(requireView().findViewById<ClickGetFocusEditText>(R.id.edSearch))) {
            updateClearButton(it)
        }

        requireView().findViewById<ClickGetFocusEditText>(R.id.edSearch)?.setOnKeyListener { v, keyCode, event ->
            onSearchKeyAction(v, keyCode, event)
        }

        requireView().findViewById<LinearLayout>(R.id.llMacType)?.let { view ->
            ViewClickBinder.onClick(view) {
                hideSortAndKeyboard()
                if (MachineTypeHelper.isRecruit(searchType)) {
                    // With the tree cached the dialog opens at once; otherwise loadTree runs and
                    // the loaded observer opens it.
                    if (MachineCache.instance.hasTypeTreeV2()) {
                        showMacTypeSelector()
                    } else {
                        searchViewModel.loadTree()
                    }
                } else {
                    // The current type is passed so the picker can preselect it; the result
                    // arrives in macTypeLauncher.
                    macTypeLauncher.launch(
                        MacTypeActivity.createIntent(getBaseActivity(), filterViewModel.getFilterOrDefault().selectMacType)
                    )
                }
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.ivTypeClose)?.let { view ->
            ViewClickBinder.onClick(view) {
                hideSortAndKeyboard()
                if (MachineTypeHelper.isRecruit(searchType)) {
                    // Recruit mode clears macType. The other mode replaces the whole filter, so
                    // type, brand and model reset together.
                    filterViewModel.setMacType()
                } else {
                    filterViewModel.setFilter(HomeCacheFilterEntity())
                }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.llMacBrand)?.let { view ->
            ViewClickBinder.onClick(view) {
                hideSortAndKeyboard()
                // The type id may be null when no type is chosen; the current brand is passed for
                // preselection.
                macBrandLauncher.launch(
                    MacBrandActivity.createIntent(
                        getBaseActivity(),
                        filterViewModel.getFilterOrDefault().selectMacType?.id,
                        filterViewModel.getFilterOrDefault().selectMacBrand
                    )
                )
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.ivBrandClose)?.let { view ->
            ViewClickBinder.onClick(view) {
                hideSortAndKeyboard()
                // Clearing the brand also clears the model, the same rule the brand picker keeps.
                val filter = filterViewModel.getFilterOrDefault().apply {
                    selectMacBrand = null
                    selectMacModel = null
                }
                filterViewModel.setFilter(filter)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.llMacModel)?.let { view ->
            ViewClickBinder.onClick(view) {
                hideSortAndKeyboard()
                // A model can only be picked under a type. Without one, a toast asks for a type
                // first.
                if (filterViewModel.getFilterOrDefault().selectMacType != null) {
                    macModelLauncher.launch(
                        MacModelActivity.createIntent(
                            getBaseActivity(),
                            filterViewModel.getFilterOrDefault().selectMacType?.id,
                            filterViewModel.getFilterOrDefault().selectMacBrand?.id,
                            filterViewModel.getFilterOrDefault().selectMacModel
                        )
                    )
                } else {
                    ToastBuilder(getBaseActivity()).show("请选择机型")
                }
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.ivModelClose)?.let { view ->
            ViewClickBinder.onClick(view) {
                hideSortAndKeyboard()
                val filter = filterViewModel.getFilterOrDefault().apply {
                    selectMacModel = null
                }
                filterViewModel.setFilter(filter)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.llSort)?.let { view ->
            ViewClickBinder.onClick(view) {
                KeyboardUtils.hideKeyboard(requireActivity())
                // Opens only while hidden, so a second tap does not rebuild an open panel. The
                // choice goes through applyPattern.
                if (requireView().findViewById<FilterSortView>(R.id.sortView)?.visibility == View.GONE) {
                    requireView().findViewById<FilterSortView>(R.id.sortView)?.showOptions(
                        getSortOptions(),
                        getSortIndex()
                    ) { applyPattern(it) }
                }
            }
        }
    }

    private fun showMacTypeSelector() {
        // The current work type, if any, is preselected in the dialog.
        val macType = arrayListOf<MacTypeEntityV2>().apply {
            val currentSelect = filterViewModel.macType.value
            if (currentSelect != null) {
                add(currentSelect)
            }
        }
        WorkTypeSelectDialog.show(childFragmentManager, macType, 1) {
            if (it != null) {
                // Only the first returned entry is used; a null or empty result changes nothing.
                val workType = it.getOrNull(0) ?: return@show
                KeyboardUtils.hideKeyboard(requireActivity())
                filterViewModel.setMacType(workType)
            }
        }
    }

    private fun updateClearButton(keyword: String?) {
        // The clear icon shows only while the box holds non-blank text.
        if (keyword.isNullOrBlank()) {
            ViewClickBinder.gone(requireView().findViewById(R.id.ivClean))
        } else {
            ViewClickBinder.visible(requireView().findViewById(R.id.ivClean))
        }
    }

    private fun updateTypeViews(
        isSelected: Boolean,
        textView: TextView?,
        closeView: View?,
        moreView: View?
    ) {
        // A selected row gets the highlight colour and its close icon; an empty row shows the more
        // icon instead.
        if (isSelected) {
            textView?.setTextColor(ResourceUtils.getColor(2131099761))
            closeView?.let { ViewClickBinder.visible(it) }
            moreView?.let { ViewClickBinder.gone(it) }
        } else {
            textView?.setTextColor(ResourceUtils.getColor(com.bytedance.sdk.openadsdk.R.color.black))
            closeView?.let { ViewClickBinder.gone(it) }
            moreView?.let { ViewClickBinder.visible(it) }
        }
    }

    private fun applyPattern(pattern: Int) {
        // The sort choice goes to the current mode's LiveData, and that mode's observer redraws
        // the label and requests a page.
        if (MachineTypeHelper.isRecruit(searchType)) {
            filterViewModel.setPattern(pattern)
        } else {
            filterViewModel.setViewPattern(pattern)
        }
    }

    private fun submitSearch() {
        val keyword =
            requireView().findViewById<AppCompatEditText>(R.id.edSearch)?.text.toString()
        // A blank keyword is still applied and requests page 2, but saveSearchHistory skips it.
        filterViewModel.setKeyword(keyword)
        filterViewModel.setPage(2)
        saveSearchHistory(keyword)
        hideSortAndKeyboard()
    }

    /**
     * Keeps history most-recent-first. Blank input is skipped, an equal entry is removed, and the
     * new one goes to the front. Entries are stored wrapped in double quotes and joined by commas,
     * and reading drops the outer quotes and splits between quoted entries. No length limit is applied here.
     */
    private fun saveSearchHistory(content: String) {
        if (content.isBlank()) return

        // Example: stored "a","b" loses its outer quotes to a","b and splits into [a, b]. An empty
        // store gives one blank entry, which the filter drops.
        val contentList = historyJsonStr.removePrefix("\"").removeSuffix("\"").split("\",\"")
            .filter { it.isNotBlank() }
            .toMutableList()
        // Saving b again removes it at index 1, so the list becomes [b, a] after the insert below.
        contentList.indexOfFirst { it == content }.takeIf { it != -1 }
            ?.let { contentList.removeAt(it) }

        contentList.add(0, content)
        // Written back as "b","a", which the read step above can split again.
        historyJsonStr = contentList.joinToString(",") { "\"$it\"" }
    }

    private fun getSortOptions(): List<String> {
        // Recruit mode offers two sort labels and the other mode three.
        return if (MachineTypeHelper.isRecruit(searchType)) {
            listOf("最新", "推荐")
        } else {
            listOf("最新", "推荐", "供应商")
        }
    }

    // Pattern 3 is shown with the label at index 2
    private fun getSortIndex(): Int {
        return if (MachineTypeHelper.isRecruit(searchType)) {
            // No pattern yet means index 0, the first label.
            filterViewModel.pattern.value?.let { if (it == 3) 2 else it } ?: 0
        } else {
            filterViewModel.viewPattern.value?.let { if (it == 3) 2 else it } ?: 0
        }
    }

    private fun hideSortView() {
        val sortView = view?.findViewById<FilterSortView>(R.id.sortView)
        sortView?.let {
            // Only a visible panel is hidden.
            if (it.isVisible) {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Run before each picker or dialog, so neither the sort panel nor the keyboard stays over it.
     */
    private fun hideSortAndKeyboard() {
        hideSortView()
        KeyboardUtils.hideKeyboard(requireActivity())
    }
}

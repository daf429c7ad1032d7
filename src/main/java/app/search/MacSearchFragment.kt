/*
 * Screen for searching machines by keyword and area. Every route ends in openSearchResult, which
 * opens SearchFragment with the search type, area ids and keyword, then finishes this screen. The
 * routes are the search button, the Enter or Search key, and tapping a suggestion or history
 * entry. onCreateView sets the search type before inflating the binding. onViewCreated then
 * attaches the view model's binder, focuses the search box, wires the key listener, applies the
 * user's default area and starts loading suggestions and history.
 */
package app.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.UserManager
import app.binding4.ViewModelBinding
import app.databinding.SearchMacBinding
import app.errors.ErrorHandler
import app.machine.MachineCache
import app.machinetype.MacTypeAdapter
import navigation.ActivityNavigator
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.base.hilt.HiltFragmentParentActivity
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.dialogfragment.singleselect.SelectorBuilder
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.searchMac.viewmodel.MacSearchViewModel
import com.daltato.machine.widget.ClickGetFocusEditText
import com.daltato.scafold.binding.BindViewMangerV2
import date.ToastBuilder
import device.info.KeyboardUtils

class MacSearchFragment : BaseSearchFragment() {
    private var binding: SearchMacBinding? = null
    private val viewModel: MacSearchViewModel by viewModels()

    /**
     * Tapping a suggestion starts the search at once with the item's name. A null name is searched
     * as an empty string, with no blank check.
     */
    private val suggestAdapter by lazy {
        MacTypeAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as MacTypeEntityV2
                openSearchResult(item.name.orEmpty())
            }
        }
    }

    /**
     * Behaves the same as suggestAdapter, so a tapped history entry is searched by its name at
     * once.
     */
    private val historyAdapter by lazy {
        MacTypeAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as MacTypeEntityV2
                openSearchResult(item.name.orEmpty())
            }
        }
    }

    /**
     * Click handlers handed to the layout through the BR.click binding variable.
     */
    inner class ClickProxy {
        fun onBackClick() {
            finishActivity()
        }

        fun onClearClick() {
            // The keyword is reset only when it holds visible text, so a blank or null value is
            // left as it is.
            if (viewModel.keywordLiveData.value?.isNotBlank() == true) {
                viewModel.keywordLiveData.value = ""
            }
        }

        fun onRefreshClick() {
            viewModel.refresh()
        }

        fun onAreaClick() {
            // The keyboard is hidden before the area selector dialog opens.
            KeyboardUtils.hide(baseActivity, view?.findViewById<ClickGetFocusEditText>(R.id.edSearch))
            val list = MachineCache.getInstance().cityList
            // The cached city list becomes the selectable items. The current area, if any, is
            // passed as the only preselected entry.
            SelectorBuilder.create(
                childFragmentManager,
                SelectTypeEntity.entity2ItemData(list),
                arrayListOf<SelectorBuilder.ItemData>().also { selectedList ->
                    viewModel.areaLiveData.value?.also { area ->
                        selectedList.add(SelectorBuilder.ItemData(SelectorBuilder.BaseInfo(area.id, area.showString)))
                    }
                },
                1, 2
            ).onFinishSelect { select ->
                // A matching child wins over a matching top-level area
                select.lastOrNull()?.let findArea@{ item ->
                    var res: AreaMacEntity? = null
                    // The whole list is scanned. A top-level match is only remembered, and the
                    // last one wins, while any child match returns at once. Example: with [C(id
                    // 7), A(children [B(id 7)])] and a selected id of 7, res becomes C, then B is
                    // found and returned.
                    list.forEach { area ->
                        if (area.id == item.data.id) {
                            res = area
                        }
                        area.children.firstOrNull { it.id == item.data.id }?.let {
                            // A matching child that is not an AreaMacEntity yields null, so
                            // setArea is skipped.
                            return@findArea it as? AreaMacEntity
                        }
                    }
                    // With no match, or an empty selection, this gives null and the area stays
                    // unchanged.
                    res
                }?.let { viewModel.setArea(it) }
            }.setOnDismiss {

            }.showDialog()
        }

        fun onSearchClick() {
            val keyword = viewModel.keywordLiveData.value
            // Null, empty and whitespace-only keywords all show the toast, and nothing is opened.
            if (keyword.isNullOrBlank()) {
                ToastBuilder(baseActivity).show("搜索内容不能为空")
            } else {
                viewModel.setKeyword(keyword)
                openSearchResult(keyword)
            }
        }
    }

    private fun onSearchKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of Search or Enter triggers a search, so one press searches once.
        // Key-down and all other keys return false and are not consumed.
        if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) && event.action == KeyEvent.ACTION_UP) {
            val keyword = viewModel.keywordLiveData.value
            if (keyword.isNullOrBlank()) {
                ToastBuilder(baseActivity).show("搜索内容不能为空")
            } else {
                viewModel.setKeyword(keyword)
                openSearchResult(keyword)
            }
            // The event is consumed even when the keyword was blank and only the toast was shown.
            return true
        }
        return false
    }

    /** The search box takes the focus, so the user can type at once. */
    private fun initViews() {
        view?.findViewById<ClickGetFocusEditText>(R.id.edSearch)?.requestFocus()
    }

    private fun bindSearchKeyListener() {
        view?.findViewById<ClickGetFocusEditText>(R.id.edSearch)?.setOnKeyListener { v, keyCode, event -> onSearchKey(v, keyCode, event) }
    }


    /**
     * The area extras are null when no area is set. This screen is finished right after the
     * navigation call.
     */
    private fun openSearchResult(keyword: String) {
        ActivityNavigator.getInstance()
            .putExtra("KEY_TYPE", viewModel.searchType)
            .putExtra("KEY_DATA_2", viewModel.areaLiveData.value?.id)
            .putExtra("KEY_DATA_3", viewModel.areaLiveData.value?.pid)
            .putExtra("KEY_OTHER_DATA", keyword)
            .navigate(baseActivity, SearchFragment::class.java, HiltFragmentParentActivity())
        finishActivity()
    }

    private fun applyDefaultArea() {
        // The default comes from the user's current selection. It may be null, and it is passed on
        // as is.
        viewModel.setArea(UserManager.getInstance().selectionLiveData.value?.getArea())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fragment arguments take precedence over the activity intent, and "1" is the fallback.
        // This runs before the binding is built.
        viewModel.setSearchType(arguments?.getString("KEY_TYPE") ?: activityIntent?.getStringExtra("KEY_TYPE") ?: "1")
        // The view model, both adapters and a ClickProxy are bound to the layout here, which is
        // where the lazy adapters are first created.
        binding = BindViewMangerV2.inflateBinding(
            this, inflater, container,
            ViewModelBinding(R.layout.search_mac, BR.vm, viewModel)
                .putExtra(BR.suggestAdapter, suggestAdapter)
                .putExtra(BR.historyAdapter, historyAdapter)
                .putExtra(BR.click, ClickProxy())
        )
        return binding?.root
    }

    @SuppressLint("ClickableViewAccessibility", "CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binder is attached and given its error handler before loadData and loadHistory run.
        val binder = viewModel.combinationBinder
        binder.attach(this)
        binder.errorBinder.setErrorHandler(ErrorHandler())
        initViews()
        bindSearchKeyListener()
        // The default area is applied before loadData is called.
        applyDefaultArea()
        viewModel.loadData()
        viewModel.loadHistory()
    }
}

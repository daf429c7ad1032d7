/*
 * Shows a machine listing for one category key (homeViewModel.cacheKey) with filter chips for
 * type, brand, model and sort order. Chip clicks in ClickProxy do not open a picker right away.
 * They store the action in pendingAction and call sharedViewModel.setFrontType, and the action
 * runs only when sharedViewModel.middleType emits this page's cacheKey. Each picker result edits
 * the filter from currentFilter(), then calls saveFilter and refreshList, and a new type or brand
 * clears the choices below it. The scroll listener shows or hides the filter bar through
 * filterViewModel and activityViewModel, while dataLoaded defers reloads while the page is hidden.
 */
package app.home2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.api.UserManager
import app.binding4.ViewModelBinding
import bus.EventBus
import app.databinding.MacHomeBinding
import app.density.ScreenUtils
import app.dialog2.WorkTypeSelectDialog
import app.errors.ErrorHandler
import app.home4.FragmentSwitchViewModel
import app.home4.SlideViewModel
import app.machine.MachineCache
import app.machine.list.MachineListAdapter
import app.model.IdHolder
import app.model.TargetIdHolder
import app.viewmodel.MacTypeTreeViewModel
import app.viewmodel.SwipeDismissViewModel
import ads.EventRouter
import ads.MachineTypeHelper
import com.daltato.machine.R
import com.daltato.machine.machine.home.viewmodel.MacHomeViewModel
import com.daltato.machine.machine.macBrand.MacBrandActivity
import com.daltato.machine.machine.macModel.MacModelActivity
import com.daltato.machine.machine.macType.MacTypeActivity
import com.daltato.machine.machine.model.entity.HomeCacheFilterEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.widget.pick.FilterSortView
import com.daltato.scafold.binding.BindViewMangerV2
import date.ToastBuilder
import net.jalvovia.ApiResponse

class MacHomeFragment2 : BaseHomeFragment() {

  private val homeViewModel by viewModels<MacHomeViewModel>()
  private val brandViewModel by viewModels<MacTypeTreeViewModel>()
  private val filterViewModel by viewModels<SwipeDismissViewModel>()
  /**
   * Scoped to the parent fragment, or to the activity when there is none, so sibling pages see the
   * same instance; activityViewModel is always activity-scoped.
   */
  private val sharedViewModel by viewModels<FragmentSwitchViewModel>(ownerProducer = { parentFragment ?: requireActivity() })
  private val activityViewModel by viewModels<SlideViewModel>(ownerProducer = { requireActivity() })

  private var binding: MacHomeBinding? = null

  /**
   * Only one action waits at a time; a second chip click before middleType fires replaces the
   * first.
   */
  private var pendingAction: (() -> Unit)? = null

  /**
   * Falls back to -1 when there are no arguments or the key is absent.
   */
  private val fromPage: Int by lazy { arguments?.getInt(KEY_TYPE_TWO, -1) ?: -1 }
  private val listAdapter: MachineListAdapter by lazy { MachineListAdapter(fromPage).apply { trackingEnabled = true } }
  /**
   * Computed once on first use, so recruit keys get two sort labels and all others get three.
   */
  private val classOptions: List<String> by lazy { if (MachineTypeHelper.isRecruit(homeViewModel.cacheKey)) listOf("最新", "推荐") else listOf("最新", "推荐", "供应商") }

  /**
   * On idle, the bar is hidden, and its distance depends on how far the list is scrolled. Past one
   * screen height it drops to 0, otherwise it goes back to 90dp if it was 0. Example: with a
   * 2000px screen, an offset of 2500 sets 0, and a later offset of 500 sets 90dp in pixels.
   */
  private val scrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      super.onScrollStateChanged(recyclerView, newState)
      try {
        // Stops the listener from touching view models after the fragment is detached.
        if (!isAdded) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          filterViewModel.visible.value = false
          activityViewModel.setState(false)
          if (recyclerView.computeVerticalScrollOffset() > ScreenUtils.screenHeight()) {
            val value = filterViewModel.distance.value
            // A null distance counts as 0, so setDistance is called only when the value actually
            // changes.
            if ((value ?: 0f) > 0f) {
              filterViewModel.setDistance(0f)
            }
          } else {
            val value = filterViewModel.distance.value
            if ((value ?: 0f) == 0f) {
              filterViewModel.setDistance(ScreenUtils.dpToPx(90f).toFloat())
            }
          }
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          filterViewModel.visible.value = true
          activityViewModel.setState(true)
        }
      } catch (e: Exception) {
      }
    }
  }

  inner class ClickProxy {

    fun chooseType() {
      // Unlike the other chips, choosing a type also closes the sort panel.
      pendingAction = typeAction
      sharedViewModel.setFrontType(homeViewModel.cacheKey)
      hideSortView()
    }

    fun chooseBrand() {
      pendingAction = brandAction
      sharedViewModel.setFrontType(homeViewModel.cacheKey)
    }


    fun chooseSort() {
      pendingAction = sortAction
      sharedViewModel.setFrontType(homeViewModel.cacheKey)
    }

    fun resetFilter() {
      // A fresh entity drops every selection at once, including type.
      homeViewModel.saveFilter(HomeCacheFilterEntity())
      homeViewModel.refreshList()
    }

    fun chooseModel() {
      pendingAction = modelAction
      sharedViewModel.setFrontType(homeViewModel.cacheKey)
    }

    fun closeSort() {
      // Puts the bar back at its 90dp offset before dismissing and reporting the back transition.
      filterViewModel.setDistance(ScreenUtils.dpToPx(90f).toFloat())
      filterViewModel.dismiss()
      sharedViewModel.setBackType(homeViewModel.cacheKey)
      hideSortView()
    }

    fun clearBrandAndModel() {
      // Model is chosen within a brand, so clearing the brand clears the model too.
      val entity = homeViewModel.currentFilter().apply {
        selectMacBrand = null
        selectMacModel = null
      }
      homeViewModel.saveFilter(entity)
      homeViewModel.refreshList()
    }

    fun clearModel() {
      val entity = homeViewModel.currentFilter().apply { selectMacModel = null }
      homeViewModel.saveFilter(entity)
      homeViewModel.refreshList()
    }
  }

  /**
   * Ignored unless the result is RESULT_OK and carries a "KEY_DATA" parcelable. A new type drops
   * brand and model because both are picked under a type id.
   */
  private val typeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    if (it.resultCode == Activity.RESULT_OK) {
      it.data?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA")?.let { data ->
        val entity = homeViewModel.currentFilter()
        entity.selectMacType = data
        entity.selectMacBrand = null
        entity.selectMacModel = null
        homeViewModel.saveFilter(entity)
        homeViewModel.refreshList()
      }
    }
  }

  /**
   * A new brand invalidates the model picked under the old brand.
   */
  private val brandLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    if (it.resultCode == Activity.RESULT_OK) {
      it.data?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA")?.let { data ->
        val entity = homeViewModel.currentFilter()
        entity.selectMacBrand = data
        entity.selectMacModel = null
        homeViewModel.saveFilter(entity)
        homeViewModel.refreshList()
      }
    }
  }

  private val typeAction by lazy {
    {

      // Recruit pages pick in a dialog. If the type tree is not cached, loadTree runs and the
      // brandViewModel.loaded observer opens the dialog later.
      if (MachineTypeHelper.isRecruit(homeViewModel.cacheKey)) {
        if (MachineCache.instance.hasTypeTreeV2()) {
          showTypePicker()
        } else {
          brandViewModel.loadTree()
        }
      } else {
        typeLauncher.launch(MacTypeActivity.createIntent(baseActivity, homeViewModel.currentFilter().selectMacType))
      }
      // The trailing Unit makes the lambda's type () -> Unit, which matches pendingAction.
      Unit
    }
  }

  private val brandAction by lazy {
    {
      val selectMacType = homeViewModel.currentFilter().selectMacType
      brandLauncher.launch(MacBrandActivity.createIntent(baseActivity, selectMacType?.id, homeViewModel.currentFilter().selectMacBrand))
      Unit
    }
  }

  private val modelAction by lazy {
    {
      // The model picker needs a type. The brand id may be null, and when no type is chosen a
      // toast is shown instead.
      if (homeViewModel.currentFilter().selectMacType != null) {
        modelLauncher.launch(MacModelActivity.createIntent(baseActivity, homeViewModel.currentFilter().selectMacType?.id, homeViewModel.currentFilter().selectMacBrand?.id, homeViewModel.currentFilter().selectMacModel))
      } else {
        ToastBuilder(baseActivity).show("请选择机型")
      }
      Unit
    }
  }

  private val modelLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    if (it.resultCode == Activity.RESULT_OK) {
      it.data?.getParcelableExtra<MacTypeEntityV2>("KEY_DATA")?.let { data ->
        val entity = homeViewModel.currentFilter()
        entity.selectMacModel = data
        homeViewModel.saveFilter(entity)
        homeViewModel.refreshList()
      }
    }
  }

  private val sortAction by lazy {

    {
      // Opens only while the panel is GONE, so tapping again while it is visible does nothing.
      if (view?.findViewById<FilterSortView>(R.id.sortView)?.visibility == View.GONE) {
        // pageIndex 3 stands for the third label, so it is shown as option 2. Example: pageIndex 3
        // highlights index 2, and pageIndex 1 highlights index 1.
        view?.findViewById<FilterSortView>(R.id.sortView)?.showOptions(classOptions, if (homeViewModel.pageIndex == 3) 2 else homeViewModel.pageIndex) {
          // An out-of-range index gives null, which falls through to the else branch below.
          val text = classOptions.getOrNull(it)
          view!!.findViewById<TextView>(R.id.tvMacClass).text = text
          if (text == "最新") {
            homeViewModel.pageIndex = 0
          } else if (text == "推荐") {
            homeViewModel.pageIndex = 1
          } else {
            // pageIndex 3 is used for any label other than the first two, and choosing it also
            // sends an analytics report.
            homeViewModel.pageIndex = 3
            EventRouter(baseActivity).let {
              it.type = homeViewModel.cacheKey
              it.value1 = "Click_chosebusiness_rent"
              it.value2 = "Click_chosebusiness_lease"
              it.value3 = "Click_chosebusiness_sell"
              it.value4 = "Click_chosebusiness_buy"
              it.report()
            }
          }
          homeViewModel.refreshList()
        }
      }
    }
  }

  override fun observeViewModels() {
    super.observeViewModels()
    // The observers use the fragment lifecycle; the EventBus subscriptions below use the view
    // lifecycle instead.
    sharedViewModel.secondaryType.observe(this) {
      if (it == homeViewModel.cacheKey) {
        hideSortView()
        homeViewModel.refreshList()
      }
    }

    sharedViewModel.middleType.observe(this) {
      if (it == homeViewModel.cacheKey) {
        pendingAction?.invoke()
        // Cleared after running so later emits of the same key do not repeat the action.
        pendingAction = null
      }
    }

    sharedViewModel.resetRequested.observe(this) {
      hideSortView()
    }

    UserManager.instance.selectionLiveData.observe(this) {
      // A null selection or area is ignored. While the page is hidden, dataLoaded is cleared so
      // reloadIfNeeded refreshes when the page comes back.
      val area = it?.getArea() ?: return@observe
      homeViewModel.restoreFilter()
      homeViewModel.setArea(area)
      if (isPageVisible) {
        homeViewModel.refreshList()
      } else {
        dataLoaded = false
      }
    }

    homeViewModel.listFunc.getRefreshData().observe(this) {
      // Signals completion on a successful refresh; error() sends the same signal on failure.
      sharedViewModel.setPrimaryType(homeViewModel.cacheKey)
    }

    brandViewModel.loaded.observe(this) {
      showTypePicker()
    }

    EventBus.with(viewLifecycleOwner).event(TargetIdHolder::class.java).observe {
      if (it == null) return@observe
      // Only the first item with a matching UUID is updated and redrawn.
      val index = listAdapter.data.indexOfFirst { data -> data.UUID == it.id }
      if (index != -1) {
        listAdapter.data[index].viewed = true
        listAdapter.notifyItemChanged(index)
      }
    }

    EventBus.with(viewLifecycleOwner).event(IdHolder::class.java).observe {
      if (it == null) return@observe
      val index = listAdapter.data.indexOfFirst { data -> data.UUID == it.id }
      if (index != -1) {
        listAdapter.data[index].get_phone = true
        listAdapter.notifyItemChanged(index)
      }
    }

    // Exposure tracking is refreshed after both a full refresh and a page load.
    homeViewModel.listFunc.getRefreshData().observe(this) {
      listAdapter.refreshExposure()
    }

    homeViewModel.listFunc.getMoreData().observe(this) {
      listAdapter.refreshExposure()
    }
  }


  private fun hideSortView() {
    // Does nothing when the fragment has no view or the panel is not visible.
    if (view?.findViewById<FilterSortView>(R.id.sortView)?.visibility == View.VISIBLE) {
      view?.findViewById<FilterSortView>(R.id.sortView)?.visibility = View.GONE
    }
  }

  override fun error(apiResponse: ApiResponse<*>?) {
    sharedViewModel.setPrimaryType(homeViewModel.cacheKey)
    super.error(apiResponse)
  }

  /**
   * Resets the bar offset and shows the "all" label that fits recruit or non-recruit keys.
   */
  private fun updateTypeLabel() {
    filterViewModel.setDistance(ScreenUtils.dpToPx(90f).toFloat())
    if (MachineTypeHelper.isRecruit(homeViewModel.cacheKey)) {
      view?.findViewById<TextView>(R.id.tvMacType)?.text = "全部工种"
    } else {
      view?.findViewById<TextView>(R.id.tvMacType)?.text = "所有机型"
    }
  }


  override fun onAttach(context: Context) {
    super.onAttach(context)
    addViewModel(brandViewModel)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The key is set before binding inflation, and defaults to "1" when the argument is missing.
    homeViewModel.cacheKey = arguments?.getString(KEY_TYPE) ?: "1"
    // layout resource and data-binding variable ids
    val macHomeBinding = BindViewMangerV2.inflateBinding(this, inflater, container, ViewModelBinding(2131558516, 33, homeViewModel).apply {
      putExtra(1, listAdapter)
      putExtra(28, scrollListener)
      putExtra(27, filterViewModel)
      putExtra(3, ClickProxy())
    }) as MacHomeBinding?
    binding = macHomeBinding
    return macHomeBinding?.root
  }

  override fun onPause() {
    super.onPause()
    hideSortView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    homeViewModel.commonUi.run {
      attach(this@MacHomeFragment2)
      errorBinder.setErrorHandler(ErrorHandler())
    }
    // The first load counts as done, so reloadIfNeeded skips until an area change clears the flag.
    dataLoaded = true
    updateTypeLabel()
  }

  override fun reloadIfNeeded() {
    // Refreshes at most once per time dataLoaded is cleared.
    if (!dataLoaded) {
      homeViewModel.refreshList()
      dataLoaded = true
    }
  }

  companion object {

    private const val KEY_TYPE = "KEY_TYPE"
    private const val KEY_TYPE_TWO = "KEY_TYPE_TWO"

    /**
     * Stores the category key and the source page in arguments so both survive fragment
     * recreation.
     */
    fun newInstance(fragmentType: String, fromPage: Int): Fragment {
      return MacHomeFragment2().apply {
        arguments = Bundle().apply {
          putString(KEY_TYPE, fragmentType)
          putInt(KEY_TYPE_TWO, fromPage)
        }
      }
    }
  }

  private fun showTypePicker() {
    val selectedTypes = mutableListOf<MacTypeEntityV2>()
    // Starts the dialog with the current type selected, if there is one.
    homeViewModel.currentFilter().selectMacType?.let { selectedTypes.add(it) }
    WorkTypeSelectDialog.show(childFragmentManager, selectedTypes, 1) { types ->
      types?.getOrNull(0)?.let {
        val entity = homeViewModel.currentFilter()
        entity.selectMacType = it
        entity.selectMacBrand = null
        entity.selectMacModel = null
        homeViewModel.saveFilter(entity)
        homeViewModel.refreshList()
      }
    }
  }
}

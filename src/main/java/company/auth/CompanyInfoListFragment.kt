/*
 * Shows a filterable, paged list of provider entries with a contact-us notice as its header, and
 * lets the user pick area, category and machine type. Area and type choices are stored through
 * UserManager, and the selectionLiveData observer copies them into companyViewModel and refreshes
 * the list. Category choices go straight into companyViewModel and refresh the list there. A
 * scroll listener drives SwipeDismissViewModel's visibility and distance. EventBus events mark
 * list rows as viewed or phone-fetched. initContactUsView must run before refreshNoticeView so the
 * notice view exists.
 */
package company.auth

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.EventBuilder
import app.api.ContactUsViewModel
import app.api.UserManager
import app.binding4.ViewModelBinding
import app.databinding.AbstractCompanyInfoListBinding
import app.density.ScreenUtils
import app.dialog2.ReleaseTypeDialog
import app.errors.ErrorHandler
import bus.EventBus
import app.machine.MachineCache
import app.machine.list.MachineListAdapter
import app.model.IdHolder
import app.model.TargetIdHolder
import navigation.ActivityNavigator
import app.pointer.PointerRegistryHolder
import app.viewmodel.MacTypeCacheViewModel
import app.viewmodel.SwipeDismissViewModel
import ads.MachineTypeHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.base.hilt.HiltFragmentParentActivity
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.MacTypeEntity
import com.daltato.machine.machine.provider.viewmodel.CompanyInfoListViewModel
import com.daltato.machine.widget.ContactUsNoticeView
import com.daltato.scafold.binding.BindViewMangerV2
import galverex.SelectTypeDialog

/**
 * Registered with ARouter under this path so it can be opened by its route string.
 */
@Route(path = "/machine/provider/infoList")
class CompanyInfoListFragment : BaseListFragment() {

    private val companyViewModel: CompanyInfoListViewModel by viewModels()

    private val machineViewModel: SwipeDismissViewModel by viewModels()
    private val typeViewModel: MacTypeCacheViewModel by viewModels()
    /**
     * Created directly rather than through viewModels(), then bound in onAttach together with
     * typeViewModel.
     */
    private val helper = ContactUsViewModel()
    private var binding: AbstractCompanyInfoListBinding? = null

    /**
     * Zero-based position of the chosen category, derived from the picked item's id minus one and
     * fed back to the category picker as its selected point.
     */
    private var selectedIndex = 0

    /**
     * Lazy and held by the fragment, so the adapter and its header survive view recreation.
     */
    private val contactUsView: MachineListAdapter by lazy {
        MachineListAdapter(23).apply { trackingEnabled = true }
    }

    /**
     * Stays null until initContactUsView assigns it, so every use goes through a safe call.
     */
    private var contactUsNoticeView: ContactUsNoticeView? = null

    /**
     * The header-count guard stops a second header being added when the view is recreated but the
     * lazily built adapter is reused.
     */
    private fun initContactUsView() {
        if (contactUsView.headerLayoutCount > 0) return
        val headerView = layoutInflater.inflate(R.layout.provider_header_contact_us, null)
        contactUsNoticeView = headerView.findViewById(R.id.contact_us_notice_view)
        contactUsView.addHeaderView(headerView)
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        // When scrolling stops, the swipe view is hidden and its distance is switched between 0
        // and 90dp. Past the threshold a positive distance collapses to 0, and within it a zero
        // distance is restored to 90dp. A null distance counts as 0. Example: scroll deep with
        // distance 90dp, then stop, and it becomes 0. Scroll back near the top and stop, and it
        // returns to the pixel value of 90dp.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            try {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    machineViewModel.visible.value = false
                    if (recyclerView.computeVerticalScrollOffset() > ScreenUtils.getScrollThreshold()) {
                        if ((machineViewModel.distance.value
                                ?: 0f) > 0
                        ) machineViewModel.setDistance(0f)
                    } else {
                        if ((machineViewModel.distance.value
                                ?: 0f) == 0f
                        ) machineViewModel.setDistance(ScreenUtils.dpToPx(90f).toFloat())
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    machineViewModel.visible.value = true
                }
            } catch (e: Exception) {
                //do nothing
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Binding happens in onAttach, before any view exists.
        bindViewModel(typeViewModel, helper)
    }





    override fun observeEvents() {
        super.observeEvents()

        // Bound to the fragment's lifecycle, not the view's. A missing area or type leaves the
        // current value untouched, but the list is always refreshed.
        UserManager.getInstance().selectionLiveData.observe(this) {
            it.getArea()?.let {
                companyViewModel.areaSelection.setValue(it)
            }
            it.getMacType()?.let {
                companyViewModel.typeSelection.setValue(it)
            }
            companyViewModel.listUi.refresh()

        }
        MachineCache.getTypeTreeLiveData().observe(this) {
            // Acts only after onTypeClick requested the tree. The flag is cleared first so a later
            // emission of the tree does not open a second picker.
            if (loadingTypes) {
                loadingTypes = false
                setProgressVisible(false)
                showMacTypePicker()
            }
        }
        MachineCache.getKeywordSubject().observeChanges(this) { result ->
            if (!result.isBlank()) {
                contactUsNoticeView?.setContactInfo(result, MachineCache.getSelectedLocation())
            }
        }
        EventBus.lifecycle(viewLifecycleOwner)
            .of(TargetIdHolder::class.java)
            .observe {
                if (it == null) return@observe
                val index: Int = contactUsView.data.indexOfFirst { it1 -> it1.uuid == it.id }
                if (index == -1) return@observe
                contactUsView.data[index].viewed = true
                // Adapter positions count the headers but data indices do not. With one header,
                // data index 2 is adapter position 3.
                contactUsView.notifyItemChanged(index + contactUsView.headerLayoutCount)
            }
        EventBus.lifecycle(viewLifecycleOwner)
            .of(IdHolder::class.java)
            .observe {
                if (it == null) return@observe
                val index: Int = contactUsView.data.indexOfFirst { it1 -> it1.uuid == it.id }
                if (index == -1) return@observe
                contactUsView.data[index].get_phone = true
                contactUsView.notifyItemChanged(index + contactUsView.headerLayoutCount)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout gets the view model as vm plus the adapter, scroll listener, swipe view model
        // and click proxy as extra variables.
        binding = BindViewMangerV2.inflateBinding(
            this, inflater, container, ViewModelBinding(
                R.layout.abstract_company_info_list, BR.vm, companyViewModel
            )
                .putExtra(BR.systemPageUi, contactUsView)
                .putExtra(BR.scrollListener, scrollListener)
                .putExtra(BR.swipeVm, machineViewModel)
                .putExtra(BR.click, ClickProxy())
        )
        return binding?.root
    }

    /**
     * Shared between onTypeClick, which sets it, and the type-tree observer, which clears it and
     * opens the picker.
     */
    private var loadingTypes = false
    inner class ClickProxy {

        fun showAreaPicker() {
            val picker = SelectTypeDialog()
            picker.selectMode = SelectTypeDialog.SELECT_MODE_MULTIPLE
            picker.items= MachineCache.getMachineCache().cityList as java.util.ArrayList<SelectTypeEntity>?
            picker.selectedPoint=AreaMacEntity.getPositionHaveAll(companyViewModel.areaSelection.value as SelectTypeEntity?)
            picker.setOnSelectContentListener{ selectTypeDialog, areaMacEntity ->
                companyViewModel.areaSelection.value=areaMacEntity as? AreaMacEntity
               UserManager.getInstance().setSelection(companyViewModel.areaSelection.value)
                selectTypeDialog.hide()
            }
            picker.show(childFragmentManager)
        }

        fun showCategoryPicker() {
            val picker = SelectTypeDialog()
            picker.selectMode = SelectTypeDialog.SELECT_MODE_SINGLE
            picker.items =
                MachineTypeHelper.createTypes() as? java.util.ArrayList<SelectTypeEntity>
            picker.selectedPoint=Point(selectedIndex,-1)
            picker.setOnSelectContentListener { dialog, item ->
                companyViewModel.page.value = item.id
                companyViewModel.categoryName.value = item.name
                // Category ids are treated as one-based. Example: an item with id 3 gives
                // selectedIndex 2.
                selectedIndex = item.id.toInt() - 1
                companyViewModel.listUi.refresh()

                dialog.hide()
            }
            picker.show(childFragmentManager)
        }

        fun showPostInfoDialog(){
            // The analytics event is registered before the dialog appears, tagged with this page's
            // from_page value.
            PointerRegistryHolder.register(EventBuilder("postInfoPop").addParam("from_page","3"))
            ReleaseTypeDialog().show(childFragmentManager)
        }

        fun onTypeClick() {

            // If the type tree is not cached yet, progress is shown and a preload starts. The
            // observer on getTypeTreeLiveData later hides progress and opens the picker.
            if (MachineCache.getTypeTreeValue() == null) {
                loadingTypes = true
                setProgressVisible(true)
                typeViewModel.preloadMacTypes()
            } else {
                showMacTypePicker()
            }
        }

        fun onPublishClick(){
            // loadData runs right after navigation starts, without waiting for the other screen to
            // return.
            ActivityNavigator.getInstance().navigate(baseActivity,ProviderListFragment::class.java, HiltFragmentParentActivity())
            loadData()
        }
    }



    /**
     * With no cached keyword, the helper is asked to load contact info. Otherwise the cached
     * keyword and selected location are shown directly, and the first null check guarantees a
     * non-null value at that point.
     */
    private fun refreshNoticeView() {
        if (MachineCache.getKeywordSubject().value.isNullOrBlank()) {
            helper.loadContactUs()
        } else {
            contactUsNoticeView?.setContactInfo(
                MachineCache.getKeywordSubject().value!!,
                MachineCache.getSelectedLocation()
            )
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("供应商发布")
        companyViewModel.commonUi.apply {
            this.attach(this@CompanyInfoListFragment)
            this.errorBinder.setErrorHandler(ErrorHandler())
        }
        // Starts expanded at 90dp, the same value the scroll listener restores near the top.
        machineViewModel.setDistance(ScreenUtils.dpToPx(90f).toFloat())
        // The header must be created before refreshNoticeView, or contactUsNoticeView would still
        // be null and the cached info would not be shown.
        initContactUsView()
        refreshNoticeView()
    }

    override fun onFirstVisible() {
        // The firstVisible flag from the base class limits this initial refresh to a single run.
        if (!firstVisible) {
            companyViewModel.listUi.refresh()
            firstVisible = true
        }

    }



    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped to avoid holding the destroyed
        // view hierarchy.
        binding = null
    }

    /**
     * Reached from onTypeClick when the tree is cached, or from the type-tree observer after a
     * preload. The area argument of setSelection is passed as null and only the type is supplied.
     * Unlike the category picker, this method does not call refresh itself.
     */
    fun showMacTypePicker() {
        val picker = SelectTypeDialog()
        picker.selectMode = SelectTypeDialog.SELECT_MODE_MULTIPLE
        picker.items =
            MachineCache.getTypeTreeValue() as? java.util.ArrayList<SelectTypeEntity>
        picker.selectedPoint =
            MacTypeEntity.getPositionHaveAll(
                companyViewModel.typeSelection.value as SelectTypeEntity?
            )
        picker.setOnSelectContentListener(SelectTypeDialog.OnSelectContentListener<SelectTypeEntity> { dialog, item ->
            companyViewModel.typeSelection.value =
                item as? MacTypeEntity
            UserManager.getInstance().setSelection(
                null,
                companyViewModel.typeSelection.value
            )

            dialog.hide()
        })
        picker.show(childFragmentManager)
    }

}

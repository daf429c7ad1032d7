/*
 * Shows a list of provider entries, hands a list view model, adapter and click proxy to a
 * data-binding layout, and routes taps to detail, authorization, login and selection dialogs.
 * onCreateView builds the binding. onViewCreated then binds the common UI and sets the loading
 * state from login status. The waitingForTypes flag links onAddClick to the type-tree observer:
 * without cached types, the tap starts a preload and the dialog opens once the cache emits. Area
 * and type picks are written into companyViewModel, and the list is refreshed after each.
 */
package company.auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.base.hilt.HiltFragmentParentActivity
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.MacTypeEntity
import com.daltato.machine.machine.model.entity.ProviderListEntity
import com.daltato.machine.machine.provider.ProviderDetailsActivity
import com.daltato.machine.machine.provider.viewmodel.CompanyListViewModel
import com.daltato.scafold.binding.BindViewMangerV2
import app.databinding.CompanyListBinding
import app.viewmodel.MacTypeCacheViewModel
import app.machine.MachineCache
import app.model.RefreshEvent2
import app.login.LoginFragment2
import app.errors.ErrorHandler
import app.api.UserManager
import app.binding4.ViewModelBinding
import app.provider2.ProviderAdapter
import machine.company.CompanyInfoViewModel
import galverex.SelectTypeDialog
import navigation.ActivityNavigator
import ads.reportEvent
import bus.EventBus

@Route(path = "/machine/provider/List")
class ProviderListFragment : BaseListFragment() {

    private val companyViewModel by viewModels<CompanyListViewModel>()
    private val dataViewModel  by viewModels<CompanyInfoViewModel>()
    private val requestViewModel by viewModels<MacTypeCacheViewModel>()


    private val adapter by lazy {
        ProviderAdapter().apply {
            // Opens the tapped item's detail screen with its name as title; a null uu_id is sent
            // as an empty string, so the extra is always a String.
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as ProviderListEntity
                ActivityNavigator.create(baseActivity, ProviderDetailsActivity::class.java)
                        .putExtra("KEY_TITLE", item.name)
                        .putExtra("KEY_HAVE_TOOL_BAR", false)
                        .putExtra("KEY_DATA", item.uu_id ?: "")
                        .startActivity()
            }
        }
    }

    override fun observeViewModels() {
        // Every emission hides the progress indicator. The dialog opens only if an add tap was
        // waiting, and the flag is cleared first so later emissions don't reopen it.
        MachineCache.getTypeTreeV2LiveData().observe(this) {
            setProgressVisible(false)
            if (waitingForTypes) { // 判断是否需要触发用户主动点击流程
                waitingForTypes = false
                showTypeDialog()
            }

        }

        // 观察公司数据
        dataViewModel.companyResult.observe(this) { result ->
            result?.let {

                // Success clears loading and code "505" sets it; any other failure leaves the
                // loading state unchanged.
                if (result.isSuccess()) {
                    companyViewModel.setLoading(false)
                } else if (it.code == "505") {
                    companyViewModel.setLoading(true)
                }
            }
        }
        // Reloads company data on each RefreshEvent2, but only for a logged-in user; the
        // subscription is tied to the view lifecycle.
        EventBus.bind(viewLifecycleOwner).observe(RefreshEvent2::class.java).subscribe {
            if (UserManager.currentUser.isLoggedIn) dataViewModel.loadCompany()
        }

    }

    inner class ProviderClickProxy {
        fun onAreaClick() {
            // Logged-in users go to the company authorization screen; others are sent to login
            // first.
            if (UserManager.currentUser.isLoggedIn) {
                ActivityNavigator.instance().navigateWith(baseActivity, CompanyAuthFragment::class.java, HiltFragmentParentActivity())
            } else {
                LoginFragment2.launch(baseActivity, null)
            }
        }

        fun onBusinessClick() {
            // Logs the click event, opens the authorization screen, then calls finishActivity.
            this@ProviderListFragment.reportEvent("Click_business")
            ActivityNavigator.instance()
                    .navigateWith(baseActivity, CompanyAuthFragment::class.java, HiltFragmentParentActivity())
            finishActivity()


        }

        /**
         * Lets the user pick one entry from the cached city list, with the current areaSelection
         * preselected. A pick that is not an AreaMacEntity stores null.
         */
        fun onMacTypeClick() {
            val dialog = SelectTypeDialog()
            dialog.selectMode = SelectTypeDialog.SELECT_MODE_SINGLE
            dialog.setItems(MachineCache.getMachineCache().getCityList() as ArrayList<SelectTypeEntity>)
            dialog.setSelectedPoint(AreaMacEntity.getPositionHaveAll(companyViewModel.areaSelection.value))
            dialog.setOnSelectContentListener { shownDialog, entity ->
                companyViewModel.areaSelection.value = entity as? AreaMacEntity
                companyViewModel.listUi.refresh()
                shownDialog.hide()
            }
            dialog.show(childFragmentManager)
        }

        fun onAddClick() {
            // With no cached type list, remembers the tap, shows progress and requests a preload;
            // the type-tree observer opens the dialog later. Otherwise the dialog opens at once.
            if (MachineCache.getTypeList() == null) {
                waitingForTypes = true
                setProgressVisible(true)
                requestViewModel.preloadMacTypes()
            } else {
                showTypeDialog()
            }
        }
    }

    /**
     * Single-choice dialog over the cached type list with the current typeSelection preselected. A
     * pick that is not a MacTypeEntity stores null before the list refresh.
     */
    private fun showTypeDialog() {
        val selectTypeDialog = SelectTypeDialog()

        selectTypeDialog.selectMode = SelectTypeDialog.SELECT_MODE_SINGLE
        selectTypeDialog.setItems(MachineCache.getTypeList() as? ArrayList<MacTypeEntity>)
        selectTypeDialog.setSelectedPoint(
                MacTypeEntity.getPositionHaveAll(companyViewModel.typeSelection.value))
        selectTypeDialog.setOnSelectContentListener { shownDialog, entity ->
            companyViewModel.typeSelection.value = entity as? MacTypeEntity
            companyViewModel.listUi.refresh()
            shownDialog.hide()
        }
        selectTypeDialog.show(childFragmentManager)
    }


    // 类型数据加载完成后需弹出类型选择框
    private var waitingForTypes = false
    override fun loadFirstPage() {
        // isReady makes only the first call refresh the list; later calls do nothing.
        if (!isReady) {
            companyViewModel.listUi.refresh()
            isReady = true
        }
    }

    private var binding: CompanyListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes companyViewModel to the layout, with the adapter and a new ProviderClickProxy as
        // extras for the list and its click handlers.
        val with = ViewModelBinding(2131558536, 33, companyViewModel)
                .putExtra(1, adapter)
                .putExtra(3, ProviderClickProxy())
        binding = BindViewMangerV2.inflateBinding(this, inflater, container, with)

        return binding?.root
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerViewModels(requestViewModel, dataViewModel)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("供应商商家")
        val binder = companyViewModel.commonUi
        binder.bind(this)
        binder.errorBinder.setErrorHandler(ErrorHandler())

        // Loading starts equal to login status. Company data is requested only when logged in, and
        // its result later updates loading through the observer.
        companyViewModel.setLoading(UserManager.currentUser.isLoggedIn)

        if (UserManager.currentUser.isLoggedIn) dataViewModel.loadCompany()
    }
}

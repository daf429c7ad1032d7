package area.cache

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.base.HiltFragment
import app.binding.DataBindingConfigV2
import app.databinding.MachineSubscriptionBinding
import app.errors.ErrorHandler
import app.machine.MachineCache
import app.machine.list.MachineListAdapter
import app.viewmodel.SwipeDismissViewModel
import ads.MachineTypeHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.machine.model.entity.MacTypeEntity
import com.daltato.machine.machine.subscription.vm.MySubscriptionModel
import com.daltato.scafold.binding.BindViewMangerV2
import navigation.NavigatorHolder

/**
 * 订阅信息列表: the new listings that match the user's subscription, by info type, area and
 * machine class. Push messages about subscribed listings open this page; push_uid carries the
 * push id, which the list request sends on.
 */
@Route(path = "/machine/subList")
class SubscribeListFragment : HiltFragment() {

    private var binding: MachineSubscriptionBinding? = null
    private val viewModel by viewModels<MySubscriptionModel>()
    private val scrollViewModel by viewModels<SwipeDismissViewModel>()
    private val adapter by lazy { MachineListAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BindViewMangerV2.inflateBinding(
            this, inflater, container,
            DataBindingConfigV2(R.layout.fragment_sub_list, 33, viewModel)
                .putExtra(1, adapter)
                .putExtra(27, scrollViewModel)
                .putExtra(3, ClickHandler())
        ) as MachineSubscriptionBinding?
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("订阅信息")
        viewModel.keyword = getActivityIntent()?.getStringExtra("push_uid")
        // A push names the info type of its listings.
        getActivityIntent()?.getStringExtra("infoType")?.takeIf { it.isNotEmpty() }?.let { viewModel.selectedTabId.value = it }
        with(viewModel.commonUi) {
            attach(viewLifecycleOwner)
            errorBinder.bindError(ErrorHandler())
        }
        // The subscription gives the classes offered by the class filter.
        viewModel.subscribeShow.observe(viewLifecycleOwner) {
            viewModel.macTypeV2List = it?.subscribe?.classes
            // 0 shows the matching list; 2 asks to subscribe first.
            viewModel.setType(if (it?.subscribe?.class_ids.isNullOrEmpty()) 2 else 0)
        }
        viewModel.triggerSubscribeInfo()
        // The list helper reloads the first page in refresh() (as MacHomeViewModel uses it).
        viewModel.listUI.refresh()
    }

    private fun choose(title: String, names: List<String>, onChosen: (Int) -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setItems(names.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                onChosen(which)
            }
            .show()
    }

    override fun injectInto(component: Any) {
        (component as AreaSelectViewModelInjector).inject(this)
    }

    inner class ClickHandler {
        /** Opens the subscription settings. */
        fun onSubscribeClick() {
            NavigatorHolder.getNavigator().navigateToPath(baseActivity, "/machine/sub/subscription")
        }

        fun onEmptyHintClick() = onSubscribeClick()

        fun onSearchClick() {
            NavigatorHolder.getNavigator().navigateToPath(baseActivity, "/machine/search")
        }

        /** Info type: 求租, 出租, 出售, 求购. */
        fun onTypeSelectClick() {
            val types = MachineTypeHelper.createTypes()
            choose("信息类型", types.map { it.name }) { index ->
                viewModel.selectedTabId.value = types[index].id
                viewModel.listUI.refresh()
            }
        }

        /** Machine class among the subscribed ones, or all of them. */
        fun onCategoryClick() {
            val classes = viewModel.macTypeV2List.orEmpty()
            choose("机械类型", listOf("全部") + classes.map { it.name.orEmpty() }) { index ->
                viewModel.selectedMacType.value = MacTypeEntity().apply {
                    if (index > 0) {
                        id = classes[index - 1].id
                        name = classes[index - 1].name
                    } else {
                        name = "全部"
                    }
                }
                viewModel.listUI.refresh()
            }
        }

        /** Province, or the whole country. */
        fun onFilterClick() {
            val provinces = MachineCache.getInstance().provinceList
            choose("地区", listOf("全国") + provinces.map { it.name }) { index ->
                viewModel.selectedType.value = SelectTypeEntity().apply {
                    if (index > 0) {
                        id = provinces[index - 1].id
                        name = provinces[index - 1].name
                    } else {
                        name = "全国"
                    }
                }
                viewModel.listUI.refresh()
            }
        }
    }
}

/*
 * Shows one company's list entries in a fragment, bound through data binding to
 * CompanyReleaseListViewModel and a MachineListAdapter. Before inflation, the view model gets the
 * mode from the arguments that newInstance sets and the region from the host activity's intent.
 * Event bus messages carrying an id flag the matching row as viewed or as having fetched a phone
 * number, and then redraw only that row. The list is first refreshed a single time, in
 * loadDataOnce.
 */
package company.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.daltato.machine.BR
import app.R
import app.binding4.ViewModelBinding
import app.databinding.CompanyReleaseListBinding
import app.errors.ErrorHandler
import app.machine.list.MachineListAdapter
import app.model.IdHolder
import app.model.TargetIdHolder
import com.daltato.machine.machine.provider.viewmodel.CompanyReleaseListViewModel
import com.daltato.scafold.binding.BindViewMangerV2
import bus.EventBus

class CompanyReleaseListFragment : AccountSettingsPage() {

    private var binding: CompanyReleaseListBinding? = null

    /**
     * Created lazily on first use, so the binding and both event observers share one adapter
     * instance.
     */
    private val adapter: MachineListAdapter by lazy {
        MachineListAdapter(24).apply { trackingEnabled = true }
    }

    val viewModel: CompanyReleaseListViewModel by viewModels()

    override fun observeMachineEvents() {
        super.observeMachineEvents()
        //查看详情
        EventBus.with(viewLifecycleOwner).event(TargetIdHolder::class.java).observe {
            it?.let { target ->
                //查看过详情
                adapter.apply {
                    // Rows are matched by UUID against the event id. With no match the index is -1
                    // and nothing changes, and with duplicate UUIDs only the first row is updated.
                    val index = data.indexOfFirst { it.UUID == target.id }
                    if (index != -1) {
                        data[index].setViewed(true)
                        notifyItemChanged(index)
                    }
                }
            }
        }
        //获取电话
        EventBus.with(viewLifecycleOwner).event(IdHolder::class.java).observe {
            it?.let { target ->
                //点了获取电话
                adapter.apply {
                    val index = data.indexOfFirst { it.UUID == target.id }
                    if (index != -1) {
                        data[index].get_phone = true
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both values are set before inflation so the binding starts with them; the mode comes
        // from newInstance, the company (region) from the host activity's intent.
        viewModel.keyword.value = arguments?.getString("KEY_TYPE")
        viewModel.region.value = activityIntent()?.getStringExtra("KEY_DATA")
        // The view model goes in under variable id 33 and the adapter under BR.adapter. If the
        // cast result is null, no view is returned.
        binding = BindViewMangerV2.inflateBinding(this, inflater, container, ViewModelBinding(R.layout.company_release_list, 33, viewModel).putExtra(BR.adapter, adapter)) as CompanyReleaseListBinding?
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel.commonUi) {
            bind(this@CompanyReleaseListFragment)
            errorBinder.setErrorHandler(ErrorHandler())
        }
    }

    override fun loadDataOnce() {
        super.loadDataOnce()
        // isDataLoaded guards against repeat calls, so the refresh runs only the first time.
        if (!isDataLoaded) {
            viewModel.listUi.refresh()
            isDataLoaded = true
        }
    }

    companion object {

        fun newInstance(mode: String): Fragment {
            return CompanyReleaseListFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_TYPE", mode)
                }
            }
        }
    }

}

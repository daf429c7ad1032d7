/*
 * Shows a list of machine records, binding one layout to a record view model together with an
 * adapter, a scroll listener, a second view model for a panel, and a click handler. Tapping an
 * item opens one of two detail screens, depending on the item's type. Scroll state sets the
 * panel's visibility and offset through the second view model, and the click handler restores that
 * offset and dismisses the panel. Data is loaded at most once, through lazyLoad.
 */
package machinelist3

import app.api.UserManager
import app.machine.list2.MachineAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.binding4.ViewModelBinding
import app.machine.MachineCache
import com.daltato.machine.machine.brohistory.vm.ViewedRecordViewModel
import com.daltato.machine.machine.device.DeviceDetailsActivity
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import com.daltato.machine.R
import com.daltato.scafold.binding.BindViewMangerV2
import app.databinding.ViewedRecordBinding
import app.density.ScreenUtils
import app.errors.ErrorHandler
import app.viewmodel.SwipeDismissViewModel

class MachineListFragment : BaseListFragment() {

    /**
     * Supplies the list data bound as vm and is refreshed by lazyLoad.
     */
    private val recordViewModel by viewModels<ViewedRecordViewModel>()
    /**
     * Holds the panel's visible flag and distance offset, which the scroll listener,
     * resetDetailOffset and ClickProxy all write.
     */
    private val detailViewModel by viewModels<SwipeDismissViewModel>()

    /**
     * Built lazily on first access in onCreateView, so every view this fragment instance creates
     * reuses the same adapter.
     */
    val adapter by lazy {
        MachineAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val machine = adapter.getItem(position) ?: return@setOnItemClickListener
                if (machine !is MachineInfoEntity)
                    return@setOnItemClickListener
                // Type "6" opens DeviceDetailsActivity with a flag that is true when info_user_id
                // equals the current user's id; every other type opens MacDetailsActivity.
                if (machine.fragmentType == "6") {
                    DeviceDetailsActivity.start(
                        baseActivity, machine.uuid,
                        machine.info_user_id == UserManager.getCurrentUser().userId
                    )
                } else {
                    // Load is enabled on MachineCache before the details screen starts.
                    MachineCache.setLoadEnabled(true)
                    MacDetailsActivity.start(
                        baseActivity, machine.uuid,
                        machine.fragmentType, requestCode = 20
                    )
                }
            }

        }
    }

    // Marks the panel visible while dragging; when idle, collapses its offset far down the list or restores it near the top.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            try {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    detailViewModel.visible.value = false
                    // A null distance counts as 0, and each branch writes only when the value
                    // differs. With a screen height of 2000 px, an offset of 2500 px sets a
                    // positive distance to 0, while an offset of 800 px turns a distance of 0 back
                    // into 90 dp.
                    if (recyclerView.computeVerticalScrollOffset() > ScreenUtils.screenHeight()) {
                        if ((detailViewModel.distance.value
                                ?: 0f) > 0f
                        )
                            detailViewModel.setDistance(0f)
                    } else {
                        if ((detailViewModel.distance.value
                                ?: 0f) == 0f
                        ) {
                            detailViewModel.setDistance(ScreenUtils.dpToPx(90f).toFloat())
                        }
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    detailViewModel.visible.value = true
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Uses the same 90 dp value as the near-top idle branch and ClickProxy.
     */
    private fun resetDetailOffset() {
        detailViewModel.setDistance(ScreenUtils.dpToPx(90f).toFloat())
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so no view is held after it is
     * destroyed.
     */
    private var binding: ViewedRecordBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each extra is keyed by a generated BR id, so the layout must declare variables with
        // these names.
        binding = BindViewMangerV2.inflateBinding(
            this, inflater, container,
            ViewModelBinding(
                R.layout.card_viewwed_record_single_wrapper,
                com.daltato.machine.BR.vm, recordViewModel
            )
                .putExtra(com.daltato.machine.BR.adapter, adapter)
                .putExtra(com.daltato.machine.BR.onScrollListener, scrollListener)
                .putExtra(
                    com.daltato.machine.BR.detailViewModel,
                    detailViewModel
                )
                .putExtra(com.daltato.machine.BR.click, ClickProxy())
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recordViewModel.commonUi.run {
            attach(this@MachineListFragment)
            getErrorBinder().setErrorHandler(ErrorHandler())
        }
        // The panel starts at the 90 dp offset.
        resetDetailOffset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun lazyLoad() {
        // The flag is set after refresh is called, so later calls return at once.
        if (isDataLoaded) return
        recordViewModel.refresh()
        isDataLoaded = true
    }

    inner class ClickProxy {
        fun onClick() {
            // The offset is restored before dismiss, so the panel reopens at 90 dp.
            detailViewModel.setDistance(ScreenUtils.dpToPx(90f).toFloat())
            detailViewModel.dismiss()
        }
    }

    companion object
}

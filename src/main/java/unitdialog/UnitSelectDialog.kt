/*
 * Shows a bottom dialog where the user picks one UnitEntity from a list. The companion show builds
 * the dialog only when there is a FragmentManager and more than one unit, and sets its fields
 * before showing it. initView then reads those fields to mark the default selection, hands the
 * list to the adapter and wires the cancel button. Tapping a row passes that unit to onSelect and
 * then calls hide().
 */
package unitdialog

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.unit.UnitEntity
import ui.base.BaseDialogFragment
import v1.ClickTracker

class UnitSelectDialog : BaseDialogFragment() {
    /**
     * Lazy, so the adapter and its click listener are created once, on first access in initView.
     */
    val adapter: UnitAdapter by lazy {
        UnitAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as UnitEntity
                onSelect?.invoke(item)
                hide()
            }
        }
    }
    var onSelect: ((entity: UnitEntity?) -> Unit)? = null
    var units: MutableList<UnitEntity>? = null
    var selected: UnitEntity? = null
    /**
     * When true, initView pre-marks a selection; false or null leaves the units' flags as they
     * are.
     */
    var showDefault: Boolean? = true

    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        // Anchors the dialog to the bottom at full width with its height fitted to the content;
        // window attributes are reassigned only when lp is non-null.
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.let { window?.attributes = it }
    }

    override fun initView(dialog: Dialog?) {
        if (showDefault == true){
            if (selected != null){
                units?.forEach {
                    // Each unit's flag is overwritten, so only units equal to selected stay
                    // marked; if none is equal, none is marked.
                    it.isSelected = it == selected
                }
            } else{
                // With no given default, the first unit is marked; a null or empty list marks
                // nothing.
                units?.firstOrNull()?.isSelected = true
            }
        }
        dialog?.findViewById<RecyclerView>(R.id.rv_unit)?.apply {
            adapter = this@UnitSelectDialog.adapter
        }
        adapter.setList(units)

        dialog?.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            ClickTracker.trackClick(it)
            hide()
        }
    }


    /**
     * 销毁视图
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutRes() = R.layout.dialog_unit

    companion object {

        fun show(
            and: FragmentManager?,
            units: MutableList<UnitEntity>? = null,
            default: UnitEntity? = null,
            showSelect: Boolean?=true,
            onSelect: ((entity: UnitEntity?) -> Unit)?
        ) {
            // For example, a list with one unit or a null manager shows nothing, and onSelect is
            // never called.
            if (!units.isNullOrEmpty() && units.size > 1 &&and != null) {
                UnitSelectDialog().apply {
                    this.onSelect = onSelect
                    this.units = units
                    this.selected = default
                    this.showDefault = showSelect
                }.show(and, "")
            }
        }
    }
}

/*
 * Shows a centred dialog with one scroll wheel of strings and hands the confirmed index to a
 * callback. Callers go through a Launcher function, which packs the list, title, cyclic flag and
 * optional label and width into the arguments bundle, sets the callback and start index, and then
 * shows the fragment. initView reads that bundle back into the wheel and tracks scrolling in
 * selectedIndex. Confirm hides the dialog and then passes the index on; cancel only hides it.
 */
package app.dialog6

import adapter.WheelAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.base.base.R
import com.contrarywind.view.WheelView
import app.density.ScreenUtils
import v1.ClickTracker
import ui.base.BaseDialogFragment

/**
 * 单行普通选择框
 */
class OneItemPicker : BaseDialogFragment() {
    /**
     * Called with the picker and the confirmed index; if it is left null, confirming just closes
     * the dialog.
     */
    var onSelect: ((OneItemPicker, Int) -> Unit)? = null
    var wheelView: WheelView? = null

    /**
     * Updated by the wheel listener whenever the wheel settles, and read when confirm is tapped.
     */
    var selectedIndex: Int = 0
    /**
     * The Launcher functions assign this before show(), and initView later copies it into the
     * wheel.
     */
    private var initialIndex: Int = 0

    override fun getLayoutRes(): Int {
        return R.layout.fragment_one_item_pick
    }

    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        super.initLayout(window, lp)
        lp?.gravity = Gravity.CENTER
        // Width is five sevenths of the screen, divided first in integer arithmetic: 1080 / 7 =
        // 154, then 154 * 5 = 770 px. Height -2 is wrap content.
        lp?.width = ScreenUtils.getScreenWidth() / 7 * 5
        lp?.height = -2
        window?.attributes = lp
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(dialog: Dialog) {
        val btnCancel: Button = dialog.findViewById(R.id.btnCancel)
        val tvTitle: TextView = dialog.findViewById(R.id.tvTitle)
        val btnSubmit: TextView = dialog.findViewById(R.id.btnSubmit)
        wheelView = dialog.findViewById(R.id.options)
        wheelView!!.setDividerType(WheelView.DividerType.FILL)
        wheelView?.setDividerColor(-0x2a2a2b)
        wheelView?.setTextColorOut(-0x575758)
        wheelView?.setTextColorCenter(-0xd5d5d6)
        wheelView?.setLineSpacingMultiplier(1.6F)
        wheelView?.currentItem = initialIndex
        // the wheel starts on the initial item, so confirming without scrolling returns it
        selectedIndex = initialIndex
        wheelView?.setOnItemSelectedListener {
            selectedIndex = it
        }

        btnCancel.setOnClickListener {
            ClickTracker.trackClick(it)
            hide()
        }
        btnSubmit.setOnClickListener {
            ClickTracker.trackClick(it)
            hide()
            // An index of -1 is dropped, so the callback fires only for a real position.
            selectedIndex.takeIf { it != -1 }?.let {
                onSelect?.invoke(this, it)
            }
        }

        arguments?.run {
            val data = getStringArrayList("KEY_DATA")
            wheelView?.adapter = WheelAdapter(data)
            tvTitle.text = getString("KEY_TITLE")
            wheelView?.setCyclic(getBoolean("KEY_BOOLEAN"))
            val label = getString("KEY_OTHER_DATA")
            val dataF = getFloat("KEY_DATA_2")
            // showBasic stores no label, so getString returns null here and no label is set.
            if (!label.isNullOrEmpty()) {
                wheelView?.setLabel(label)
            }
            // A missing width key reads back as 0F, so showBasic keeps the layout's wheel width.
            // Any other value is treated as dp, converted to pixels, and the wheel is centred
            // horizontally.
            if (dataF != 0F) {
                val lp = LinearLayout.LayoutParams(ScreenUtils.dpToPx(dataF), -2)
                lp.gravity = Gravity.CENTER_HORIZONTAL
                wheelView?.layoutParams = lp
            }
        }
    }

    companion object Launcher {
        /**
         * Like showBasic, but also passes a label shown on the wheel and a wheel width in dp; a
         * width of 0 keeps the layout width.
         */
        fun showWithLabel(
            fragmentManager: FragmentManager?,
            title: String,
            label: String,
            wheelW: Float,
            data: ArrayList<String>, isCyclic: Boolean,
            firstIndex: Int, onSelect: ((OneItemPicker, Int) -> Unit)?
        ) {
            val pick = OneItemPicker()
            pick.arguments = Bundle().also {
                it.putStringArrayList("KEY_DATA", data)
                it.putString("KEY_TITLE", title)
                it.putString("KEY_OTHER_DATA", label)
                it.putFloat("KEY_DATA_2", wheelW)
                it.putBoolean("KEY_BOOLEAN", isCyclic)
            }
            pick.onSelect = onSelect
            pick.initialIndex = firstIndex
            pick.show(fragmentManager)
        }

        fun showBasic(
            fragmentManager: FragmentManager?,
            title: String,
            data: ArrayList<String>, isCyclic: Boolean,
            firstIndex: Int, onSelect: ((OneItemPicker, Int) -> Unit)?
        ) {
            val pick = OneItemPicker()
            pick.arguments = Bundle().also {
                it.putStringArrayList("KEY_DATA", data)
                it.putString("KEY_TITLE", title)
                it.putBoolean("KEY_BOOLEAN", isCyclic)
            }
            pick.onSelect = onSelect
            pick.initialIndex = firstIndex
            pick.show(fragmentManager)
        }
    }
}

/*
 * Lets the user pick areas from a cascading MultipleView filled from AreaCache, while a flexbox
 * RecyclerView below it shows the current selection as removable chips. show() stores the
 * callback, a copy of the initial selection and both limits, and these must be set before initView
 * runs, which seeds allItems and cityItems from that selection. The view's onClickListener counts
 * the selection by isAll() and rejects a tap with a toast once a limit is reached. Its onSelect
 * refreshes the chips, and tapping a chip removes it and pushes the rest back into the view.
 * Confirming calls the callback only when the final selection differs from the initial one.
 */
package app.dialog2

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.exposure.holder.ExposureViewHolder
import app.machine.cascade.CascadeItemRenderer
import app.pathtree.TreeItem
import area.cache.AreaCache
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.widget.MyFlexboxLayoutManager
import com.daltato.machine.widget.multiple.area.MultipleView
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import date.ToastBuilder
import adapter.BaseQuickAdapter2
import ui.base.BaseDialogFragment
import v1.ClickTracker

class AreaSelectDialog : BaseDialogFragment() {

    /**
     * Receives the final selection on confirm; set through setOnSelect, normally by show().
     */
    private var onSelect: ((List<AreaMacEntity>) -> Unit)? = null
    private var defaultSelect: List<AreaMacEntity>? = null
    /**
     * Holds the initial selection for the unchanged check in isAllItemsSelected; it is filled only
     * in initView.
     */
    private val allItems = mutableListOf<AreaMacEntity>()
    /**
     * Starting contents of the chip list, handed to the adapter in setupRecyclerView.
     */
    private val cityItems = mutableListOf<AreaMacEntity>()
    private var multipleView: MultipleView? = null
    private var recyclerView: RecyclerView? = null
    private val adapter = AreaAdapter()
    /**
     * Both limits default to 1; a maxCityCount of 0 switches the hint text to mention only the
     * province limit.
     */
    private var maxCityCount: Int = 1
    private var maxProvinceCount: Int = 1
    /**
     * Set to true on any tap in the cascade and never reset in this class; render reads it to pick
     * the text colour of highlighted rows.
     */
    private var allSelected: Boolean = false

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            default: List<AreaMacEntity>?,
            maxCityCount: Int?,
            maxProvinceCount: Int?,
            onSelect: ((List<AreaMacEntity>) -> Unit)?
        ) {
            // Null limits fall back to 1, and the default list is copied into a new ArrayList so
            // later changes by the caller do not reach the dialog.
            val dialog = AreaSelectDialog().apply {
                setOnSelect(onSelect)
                default?.let { setDefaultSelect(ArrayList(it)) }
                maxCityCount?.let { setMaxCityCount(it) } ?: setMaxCityCount(1)
                maxProvinceCount?.let { setMaxProvinceCount(it) } ?: setMaxProvinceCount(1)
            }
            dialog.show(fragmentManager, "")
        }
    }

    /**
     * Anchors the window to the bottom at full width and content height, using the
     * mDialogAnimation window animation.
     */
    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        window?.setWindowAnimations(R.style.mDialogAnimation)
        lp?.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.apply {
            if (lp != null) {
                attributes = lp
            }
        }
    }

    private fun onCancelClick(view: View) {
        ClickTracker.trackClick(view)
        hide()
    }

    /**
     * isAllItemsSelected is true when nothing changed, and the callback is skipped in that case;
     * the dialog hides either way. Example: initial [A,B] and final [B,A] gives no callback, while
     * final [A] calls it with [A].
     */
    private fun onConfirmClick(view: View) {
        ClickTracker.trackClick(view)
        if (!isAllItemsSelected()) {
            onSelect?.invoke(getMultipleView()?.getSelectData() as MutableList<AreaMacEntity>)
        }
        hide()
    }

    fun getMultipleView(): MultipleView? {
        return multipleView
    }

    override fun initView(dialog: Dialog?) {
        // Both lists get the same initial items: cityItems feeds the chips, and allItems is kept
        // for the unchanged check.
        if (!defaultSelect.isNullOrEmpty()) {
            cityItems.addAll(defaultSelect ?: ArrayList())
            allItems.addAll(defaultSelect ?: ArrayList())
        }
        multipleView = dialog?.findViewById(R.id.multipe_view)
        recyclerView = dialog?.findViewById(R.id.recyclerView)
        val textCount = dialog?.findViewById<TextView>(R.id.text_count)
        if (maxCityCount != 0) {
            textCount?.text = "可选择${maxProvinceCount}个省（直辖市）${maxCityCount}个地级市"
        } else {
            textCount?.text = "可选择${maxProvinceCount}个省（直辖市)"
        }
        multipleView?.defaultSelectItem = defaultSelect?.toMutableList<TreeItem>()
        // The view's own cap is set high; the per-kind limits are enforced by onClickListener
        // below.
        multipleView?.maxSelectCount = 100
        multipleView?.isHaveAll = true
        // Selected entries with isAll() count toward maxProvinceCount and the rest toward
        // maxCityCount. The lambda yields false while under the limit and true, after a toast,
        // once it is reached. Example: with maxProvinceCount 1 and one isAll() entry already
        // selected, tapping another isAll() item finds 1 < 1 false, so the toast shows and true is
        // returned.
        multipleView?.onClickListener = { item ->
            setAllSelected(true)
            val list = getMultipleView()?.getSelectData() as MutableList<AreaMacEntity>
            var childCount = 0
            var parentCount = 0
            list.forEach {
                if (it.isAll()) {
                    childCount++
                } else parentCount++
            }
            if (item.isAll()) {
                if (childCount < this@AreaSelectDialog.getMaxProvinceCount()) {
                    false
                } else {
                    ToastBuilder(baseActivity)
                        .show("最多可选择${this@AreaSelectDialog.getMaxProvinceCount()}个省（直辖市）${this@AreaSelectDialog.getMaxCityCount()}个地级市")
                    true
                }
            } else {
                if (parentCount < this@AreaSelectDialog.getMaxCityCount()) {
                    false
                } else {
                    ToastBuilder(baseActivity)
                        .show("最多可选择${this@AreaSelectDialog.getMaxProvinceCount()}个省（直辖市）${this@AreaSelectDialog.getMaxCityCount()}个地级市")
                    true
                }
            }
        }
        // Each change in the view replaces the chip list with the view's current selection,
        // keeping the chips in step with the cascade.
        multipleView?.onSelect = { item ->
            adapter.setList(getMultipleView()?.getSelectData() as MutableList<AreaMacEntity>?)
        }
        multipleView?.multipleAdapter = object : CascadeItemRenderer {
            override fun getLayoutId(): Int = R.layout.item_multiple_area

            override fun render(
                holder: ExposureViewHolder?,
                itemData: TreeItem?,
                isSelect: Boolean,
                position: Int,
                selectCount: Int,
                level: Int
            ) {
                if (holder == null) return
                // Level 0 rows get a white background and deeper levels a light grey one.
                if(level==0) holder.itemView.setBackgroundColor(Color.WHITE) else holder.itemView.setBackgroundColor(Color.parseColor("#F5F5F5"))
                // The count badge shows whenever selectCount is above zero.
                if (selectCount > 0) {
                    holder.itemView.findViewById<TextView>(R.id.selectCountText)
                        .setVisibility(View.VISIBLE)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.selectCountText)
                        .setVisibility(View.GONE)
                }
                val textView =
                    holder.itemView.findViewById<TextView>(R.id.tvInfo)
                val viewIndicator = holder.itemView.findViewById<View>(R.id.viewIndicator)
                textView.text = itemData?.showContent()
                // A row is highlighted when it is selected itself or has selected entries under
                // it; only level-0 rows show the indicator in that case.
                if (isSelect || selectCount > 0) {
                    if(level==0) viewIndicator.setVisibility(View.VISIBLE)
                    // Once allSelected is true, highlighted rows always get the level-one colour.
                    // Before that, highlighted rows keep their current colour when allItems is
                    // empty and get the level-one colour otherwise.
                    if (isAllSelected()) {
                        textView.setTextColor(
                            requireContext().getResources().getColor(R.color.text_level_one)
                        )
                        return
                    } else if (allItems.isEmpty()) return
                    textView.setTextColor(
                        requireContext().getResources().getColor(R.color.text_level_one)
                    )
                } else {
                    // Rows that are not highlighted hide the indicator and use the level-two
                    // colour.
                    viewIndicator.setVisibility(View.GONE)
                    textView.setTextColor(
                        requireContext().getResources().getColor(R.color.text_level_two)
                    )
                }
            }
        }
        // Data is set only after the listeners and the renderer are in place.
        multipleView?.setNewData(AreaCache.getInstance().data)
        dialog?.findViewById<View>(R.id.tvCancel)?.setOnClickListener { onCancelClick(it) }
        dialog?.findViewById<View>(R.id.tvOk)?.setOnClickListener { onConfirmClick(it) }
        setupRecyclerView()
    }

    fun getAdapter(): AreaAdapter {
        return adapter
    }

    fun getMaxCityCount(): Int {
        return maxCityCount
    }

    fun getMaxProvinceCount(): Int {
        return maxProvinceCount
    }

    /**
     * Sets up the chip list with a flexbox layout, the initial cityItems and a click handler that
     * removes the tapped chip. Must run after initView has found recyclerView.
     */
    fun setupRecyclerView() {
        recyclerView?.setLayoutManager(MyFlexboxLayoutManager(requireContext()))
        recyclerView?.setAdapter(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder?>?)
        adapter.setList(cityItems)
        adapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter2<*, *>, view: View, i: Int ->
            onItemClicked(
                adapter,
                baseQuickAdapter,
                view,
                i
            )
        }
    }

    private fun onItemClicked(
        itemAdapter: AreaAdapter,
        baseQuickAdapter: BaseQuickAdapter2<*, *>,
        view: View,
        i: Int
    ) {
        // The bounds check ignores stale positions. After removal, the remaining chips become the
        // view's defaultSelectItem before clearSelection is called, so the view's defaults match
        // what is still shown as chips.
        if (i >= 0 && i < itemAdapter.data.size) {
            itemAdapter.removeAt(i)
            getMultipleView()?.apply {
                defaultSelectItem = ArrayList<TreeItem>(this@AreaSelectDialog.adapter.data)
            }
            getMultipleView()?.clearSelection()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_select_area
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reports whether any tap has happened in the cascade, not whether every item is selected.
     */
    fun isAllSelected(): Boolean {
        return allSelected
    }

    fun setAllSelected(allSelected: Boolean) {
        this.allSelected = allSelected
    }

    // 当前选择与默认选择完全一致时返回 true
    fun isAllItemsSelected(): Boolean {
        // When both the initial and the current selection are empty, the result is false, so
        // confirming with nothing selected still invokes the callback.
        if (allItems.isEmpty() && getMultipleView()?.getSelectData()
                .isNullOrEmpty()
        ) return false
        val selectedItems =
            getMultipleView()?.getSelectData()
        val allCount = allItems.size
        val selectCount = selectedItems?.size
        // Sizes must match and every initial item must be found by contains, so order does not
        // matter: [A,B] against [B,A] is true, and against [A,C] it is false.
        if (selectedItems != null && allCount == selectCount) {
            var result = true
            for (i in allItems) {
                result = selectedItems.contains(i)
                if (!result) {
                    return false
                }
            }
            return result
        } else {
            return false
        }
    }

    /**
     * Must be called before initView; later calls do not change the lists already seeded.
     */
    fun setDefaultSelect(selected: List<AreaMacEntity>?) {
        this.defaultSelect = selected
    }

    fun setOnSelect(onSelect: ((List<AreaMacEntity>) -> Unit)?) {
        this.onSelect = onSelect
    }

    /**
     * With 0, every tap on an item without isAll() is rejected, because parentCount < 0 never
     * holds.
     */
    fun setMaxCityCount(maxCityCount: Int) {
        this.maxCityCount = maxCityCount
    }

    fun setMaxProvinceCount(maxProvinceCount: Int) {
        this.maxProvinceCount = maxProvinceCount
    }

    inner class AreaAdapter :
        BaseQuickAdapter2<AreaMacEntity, BaseViewHolder>(
            R.layout.item_select_area
        ) {
        /**
         * For a pid under a province, an isAll() entry shows only parentName and other entries
         * show parentName followed by name; otherwise isAll() entries show parentName and others
         * show just name.
         */
        override fun convert(helper: BaseViewHolder, item: AreaMacEntity) {
            helper.setText(
                R.id.tvInfo,
                if (AreaMacEntity.isUnderProvince(item.pid)) {
                    if (item.isAll()) item.parentName else item.parentName + item.name
                } else {
                    if (item.isAll()) item.parentName else item.name
                }
            )
        }

    }

    /**
     * Error reports from the base class are ignored by this dialog.
     */
    override fun error(str: String?) {

    }

    override fun error(id: Int) {

    }

}

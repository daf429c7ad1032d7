/*
 * Shows a bottom-sheet dialog for picking wanted work areas. A MultipleView lists the areas from
 * AreaCache, and a three-column grid below it echoes the current selection. Each tap in the
 * MultipleView counts the selected province-wide entries and city entries and refuses the tap with
 * a toast once the matching limit is reached; onSelect then refreshes the grid. Tapping a grid
 * chip removes it and feeds the remaining chips back to the MultipleView as its selection. show()
 * must set selectedAreas and the limits before initView runs, because initView copies them.
 */
package com.daltato.machine.machine.common.fragment.subscription

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.base.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.widget.multiple.view.MultipleView
import ui.base.BaseDialogFragment as BaseDialog
import date.ToastBuilder as ToastUtil
import area.cache.AreaCache
import lib.machine.core.widget.multiple.MultipleAdapter
import app.pathtree.TreeItem as MultipleItem
import app.exposure.holder.ExposureViewHolder as MultipleViewHolder

class SelectWantWorkAreaDialog : BaseDialog() {

    /**
     * Filled once in initView from selectedAreas. isAllSelected compares against it, and when it
     * is non-empty, selected rows are highlighted even before any tap.
     */
    private val fullAreaList = mutableListOf<AreaMacEntity>() // 初始已选地区，用于判断选择是否改变
    var selectedAreas: MutableList<AreaMacEntity>? = null  // 用于存储已选地区
    var callback: ((MutableList<AreaMacEntity>) -> Unit)? = null
    /**
     * Starting data for the grid adapter, copied from selectedAreas in initView.
     */
    private val displayAreas = mutableListOf<AreaMacEntity>()
    var multipleView: MultipleView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Set to true on the first tap in the MultipleView and never reset. Until then, selected rows
     * are only highlighted if an initial selection existed.
     */
    var selectAllChecked = false // 标识是否点击过选择项
    var adapter = DefaultSelectAdapter()
    /**
     * A value of 0 switches the title to the province-only wording.
     */
    var maxCityCount = 1   // 最多可以选择的地级市数量
    var maxProvinceCount = 1   // 最多可以选择的省/直辖市数量

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            areas: MutableList<AreaMacEntity>?,
            maxCityCount: Int?,
            maxProvinceCount: Int?,
            callback: ((MutableList<AreaMacEntity>) -> Unit)?
        ) {
            // The areas are copied into a new list, so the dialog never holds the caller's list. A
            // null areas leaves selectedAreas null, and null limits fall back to 1.
            SelectWantWorkAreaDialog().apply {
                this.callback = callback

                if (areas != null) {
                    val list = mutableListOf<AreaMacEntity>()
                    list.addAll(areas)
                    selectedAreas = list
                }
                this.maxCityCount = maxCityCount ?: 1
                this.maxProvinceCount = maxProvinceCount ?: 1

                show(fragmentManager, "")
            }
        }
    }

    /**
     * Both lp and window are force-unwrapped, so a null value throws. The dialog is anchored to
     * the bottom at full width and content height.
     */
    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        window?.setWindowAnimations(com.daltato.push.R.style.bottomAnim)
        lp!!.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
    }

    override fun initView(dialog: Dialog?) {
        // Only a non-empty initial selection is copied into the grid data and the snapshot.
        selectedAreas?.let {
            if (it.isNotEmpty()) {
                displayAreas.addAll(it)
                fullAreaList.addAll(it)
            }
        }

        multipleView = dialog?.findViewById(R.id.multipleView)
        recyclerView = dialog?.findViewById(R.id.recyclerView)
        val tvTitle = dialog?.findViewById<TextView>(com.daltato.push.R.id.tvTitle)
        // Example: with maxProvinceCount 2 and maxCityCount 0, the title mentions only the 2
        // provinces.
        if (maxCityCount != 0) {
            tvTitle?.text = "可选择${maxProvinceCount}个省（直辖市）${maxCityCount}个地级市"
        } else {
            tvTitle?.text = "可选择${maxProvinceCount}个省（直辖市)"
        }
        multipleView?.apply {
            defaultSelectItem = selectedAreas
            // The combined cap is set high, so the real limits are the per-kind counts checked in
            // onClickListener.
            maxSelectCount = 100
            haveAll = true
            // Counts come from selectData before the tapped item is applied. Example: with
            // maxProvinceCount 1 and one isAll entry already selected, tapping another isAll item
            // gives 1 >= 1, so a toast is shown and true is returned. Otherwise the listener
            // returns false.
            onClickListener = listener@{ multipleItem ->
                selectAllChecked = true
                val selectData = multipleView?.selectData as MutableList<AreaMacEntity>
                var selectProvinceCount = 0
                var selectCityCount = 0

                selectData.forEach {
                    if (it.isAll()) {
                        selectProvinceCount++
                    } else {
                        selectCityCount++
                    }
                }

                if (multipleItem.isAll()) {
                    if (selectProvinceCount >= maxProvinceCount) {
                        ToastUtil(baseActivity).show("最多可选择${maxProvinceCount}个省（直辖市）${maxCityCount}个地级市")

                        return@listener true
                    }
                } else {
                    if (selectCityCount >= maxCityCount) {
                        ToastUtil(baseActivity).show("最多可选择${maxProvinceCount}个省（直辖市）${maxCityCount}个地级市")

                        return@listener true
                    }
                }

                return@listener false
            }
            // Keeps the grid in step with the MultipleView after each selection change.
            onSelect = {
                this@SelectWantWorkAreaDialog.adapter.setNewData(multipleView?.selectData as MutableList<AreaMacEntity>?)
            }

            multipleAdapter = object : MultipleAdapter() {
                override fun getInnerLayoutId(): Int = R.layout.item_select_area_multiple

                override fun onBindItem(
                    holder: MultipleViewHolder?,
                    data: MultipleItem?,
                    isSelect: Boolean,
                    count: Int,
                    selectCount: Int,
                    position: Int
                ) {
                    holder ?: return

                    // Position 0 gets a white background and every other row gets light grey.
                    if (position == 0) {
                        holder.itemView.setBackgroundColor(Color.WHITE)
                    } else {
                        holder.itemView.setBackgroundColor(Color.parseColor("#F7F7F7"))
                    }

                    val tvCount = holder.itemView.findViewById<TextView>(R.id.tvCount)
                    // The count view is shown only while at least one child of this item is
                    // selected.
                    if (selectCount > 0) {
                        tvCount.visibility = View.VISIBLE
                    } else {
                        tvCount.visibility = View.GONE
                    }

                    val tvContent = holder.itemView.findViewById<TextView>(com.daltato.push.R.id.tvContent)
                    val divider = holder.itemView.findViewById<View>(R.id.divider)
                    tvContent.text = data?.showContent()

                    // Applies to a row that is selected itself or has selected children. The
                    // divider is shown only at position 0.
                    if (isSelect || selectCount > 0) {
                        if (position == 0)
                            divider.visibility = View.VISIBLE

                        // 点击过选择项或有初始已选地区时才高亮
                        if (selectAllChecked || !fullAreaList.isNullOrEmpty()) {
                            tvContent.setTextColor(
                                requireContext().resources.getColor(
                                    com.daltato.push.R.color.colorPrimary
                                )
                            )
                        }
                    } else {
                        // For an unselected row, the divider is hidden and the text returns to
                        // black.
                        divider.visibility = View.GONE
                        tvContent.setTextColor(
                            requireContext().resources.getColor(
                                com.daltato.push.R.color.colorTextBlack
                            )
                        )
                    }
                }
            }
            // 加载地区数据
            setNewData(AreaCache.getInstance().data)
        }

        // Cancel hides the dialog without invoking callback.
        dialog?.findViewById<View>(R.id.cancel)?.setOnClickListener {
            onCancelClick(this)
        }

        // Confirm may pass the selection to callback before hiding.
        dialog?.findViewById<View>(R.id.confirm)?.setOnClickListener {
            onConfirmClick(this)
        }

        setupRecyclerView()
    }

    fun setupRecyclerView() {
        recyclerView?.apply {
            // The selected areas are laid out three per row.
            layoutManager = GridLayoutManager(this@SelectWantWorkAreaDialog.context, 3)
            adapter = this@SelectWantWorkAreaDialog.adapter
        }
        adapter.setNewData(displayAreas)
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            onAdapterItemClick(adapter, this, baseQuickAdapter, view, position)
        }
    }

    inner class DefaultSelectAdapter :
        BaseQuickAdapter<AreaMacEntity, BaseViewHolder>(R.layout.item_select_area) {
        /**
         * For pids where isUnderProvince is true, a city entry shows parentName followed by name;
         * otherwise only name is shown. An isAll entry shows parentName in both cases.
         */
        override fun convert(holder: BaseViewHolder, item: AreaMacEntity) {
            val isUnderProvinceList = AreaMacEntity.isUnderProvince(item.pid)
            val textContent = if(isUnderProvinceList){
                if (item.isAll()) {
                    item.parentName
                }else{
                    "${item.parentName}${item.name}"
                }
            } else{
                if (item.isAll()) {
                    item.parentName
                } else
                    item.name
            }

            holder.setText(R.id.tvName, textContent)

        }
    }

    private fun onAdapterItemClick(
        adapter: DefaultSelectAdapter,
        dialog: SelectWantWorkAreaDialog,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Ignores positions outside the current data, such as a click arriving after the list has
        // changed.
        if (position in 0 until adapter.data.size) {
            adapter.remove(position)
            // Rebuilds the MultipleView selection from the chips that remain, so both views stay
            // in step.
            dialog.multipleView?.defaultSelectItem = adapter.data.toMutableList()
            dialog.multipleView?.resetSelection()
        }
    }

    private fun onCancelClick(dialog: SelectWantWorkAreaDialog) {
        dialog.hide()
    }

    private fun onConfirmClick(dialog: SelectWantWorkAreaDialog) {
        // The callback is skipped only when the selection matches the starting list. An empty
        // start with an empty selection still invokes it, with an empty list.
        if (!dialog.isAllSelected())
            dialog.callback?.invoke(dialog.multipleView?.selectData as MutableList<AreaMacEntity>)

        dialog.hide()
    }

    /**
     * Returns true only when the sizes are equal and every initial entry is found in the
     * selection. Example: initial [A,B] and selection [B,A] gives true. Selection [A] gives false
     * because the sizes differ. Two empty lists give false.
     */
    fun isAllSelected(): Boolean {
        // 获取选择的地区列表
        val areas = multipleView?.selectData
        // 获取初始已选地区总数
        val size = fullAreaList.size
        // 判断所选地区是否与初始已选地区一致
        return if (fullAreaList.isNullOrEmpty() && areas.isNullOrEmpty())
            false
        else if (areas != null && size == areas.size) {
            var isAllSelected = true
            fullAreaList.forEach {
                if (!areas.contains(it))
                    isAllSelected = false
            }
            isAllSelected
        } else
            false
    }


    override fun getLayoutRes(): Int = R.layout.dialog_subscription_want_work_area_select

    /**
     * Both error callbacks do nothing, so errors passed to this dialog are dropped.
     */
    override fun error(resId: Int) {

    }

    override fun error(error: String?) {

    }
}

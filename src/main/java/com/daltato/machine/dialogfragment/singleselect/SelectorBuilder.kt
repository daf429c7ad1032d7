/*
 * Shows a full-screen, left-anchored dialog where the user picks up to maxSelectNum entries,
 * either from one flat list or from a two-level list of parents and their children. A caller
 * builds it with create, which checks the counts and stores the given lists, may chain
 * onFinishSelect and setOnDismiss, and then calls showDialog. When the dialog's views exist,
 * initView sets up two RecyclerViews, and after layout refreshSelections marks and scrolls to
 * preselected entries. Every click goes through one shared listener that updates both the
 * isSelected flags on ItemData and the shared selectedItems list, and reports through
 * onFinishSelect.
 */
package com.daltato.machine.dialogfragment.singleselect

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseQuickAdapter2
import com.daltato.machine.R
import app.databinding.SelectorItemBinding
import app.binding3.BindingViewHolder
import listener.ItemClickListener
import ui.base.BaseDialogFragment
import v1.ClickTracker

class SelectorBuilder : BaseDialogFragment() {

    lateinit var rootLayout: RelativeLayout
    private lateinit var firstRecycler: RecyclerView
    private lateinit var secondRecycler: RecyclerView
    private lateinit var divider: View
    private lateinit var firstLayoutManager: LinearLayoutManager
    private lateinit var secondLayoutManager: LinearLayoutManager
    /**
     * Both lists are the caller's own instances, assigned by reference in create, so selection
     * changes made here are visible in the caller's lists.
     */
    private var allItems = mutableListOf<ItemData>()
    private var selectedItems = mutableListOf<ItemData>()
    /**
     * A value of 1 switches click handling to single-select, where picking a new entry replaces
     * the previous one instead of being refused.
     */
    private var maxSelectNum: Int = 3
    /**
     * At level 1 only the first list is used; at level 2 first-list entries are parents and the
     * second list shows the clicked parent's children.
     */
    private var level: Int = 1
    /**
     * When true, each onFinishSelect call inside the click listener is followed by dismiss.
     */
    private var finishAndDismiss: Boolean = true
    private val firstAdapter by lazy { ItemAdapter() }
    private val secondAdapter by lazy { ItemAdapter() }
    private var onItemSelected: (ItemData) -> Unit = { _ -> }
    private var onSelectionChanged: (List<ItemData>) -> Unit = { _ -> }
    private var onDismissCallback: (() -> Unit) = {}
    /**
     * Set only by create, so calling showDialog on an instance built another way throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager
    private var onFinishSelect: (List<ItemData>) -> Unit = { _ -> }

    /**
     * Returns this so it can be chained after create; the callback usually receives the live
     * selectedItems list, but a childless parent picked in single-select at level 2 arrives as a
     * new one-element list.
     */
    fun onFinishSelect(onFinishSelect: (List<ItemData>) -> Unit): SelectorBuilder {
        this.onFinishSelect = onFinishSelect
        return this
    }

    fun showDialog() {
        show(fragmentManager, "")
    }


    companion object {

        fun create(
            fragmentManager: FragmentManager,
            allItems: MutableList<ItemData>,
            selectedItems: MutableList<ItemData> = mutableListOf(),
            maxSelectNum: Int = 3,
            level: Int = 1,
            finishAndDismiss: Boolean = true,
        ): SelectorBuilder {
            // Enforces selectedItems.size <= maxSelectNum <= selectable items (children at level 2).
            // For example, 3 preselected items with maxSelectNum 2 throw before any dialog exists.
            if (selectedItems.size > maxSelectNum) {
                throw IllegalArgumentException(Companion::class.java.name + "参数异常：selectedItems列表的长度不能大于maxSelected" +
                        "\nselectedItems.size => ${selectedItems.size}\nmaxSelectNum => $maxSelectNum\n")
            }
            // A childless parent counts as one pickable entry, so parents with 3, 0 and 2 children
            // give 3 + 1 + 2 = 6 selectable items.
            val selectableSize = if (level == 2) allItems.sumOf { maxOf(it.children.size, 1) } else allItems.size
            if (maxSelectNum > selectableSize) {
                throw IllegalArgumentException(Companion::class.java.name + "参数异常：maxSelectNum不能大于allItems的长度" +
                        "\nmaxSelectNum => $maxSelectNum\nallItems.size => ${allItems.size}\n")
            }
            if (level > 2) {
                throw IllegalArgumentException(Companion::class.java.name + "参数异常：目前最高只支持两级，请修改level参数" +
                        "\nlevel => ${level}\n")
            }

            // Values go into a fresh instance's fields, because the fragment is constructed with
            // no arguments.
            return SelectorBuilder().apply {
                this.allItems = allItems
                this.selectedItems = selectedItems
                this.fragmentManager = fragmentManager
                this.maxSelectNum = maxSelectNum
                this.level = level
                this.finishAndDismiss = finishAndDismiss
            }
        }
    }


    override fun getLayoutRes() = R.layout.selector_dialog

    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams) {
        window?.run {
            // 设置透明背景
            setBackgroundDrawable(ColorDrawable(0))
            // 设置进出场动画
            setWindowAnimations(R.style.dialog_slide)
            lp.gravity = Gravity.LEFT
            // 设置填充全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            // The edited LayoutParams only take effect once they are assigned back to the window's
            // attributes.
            attributes = lp
            // 设置触摸退出
            view?.setOnClickListener {
                ClickTracker.trackClick(it)
                dismiss()
            }
        }

    }

    override fun initView(dialog: Dialog?) {
        dialog?.setCanceledOnTouchOutside(true) // 点击外部关闭
        // Must run before the lines below, since the RecyclerViews and divider are lateinit fields
        // assigned there.
        bindViews(dialog)
        firstLayoutManager = LinearLayoutManager(context)
        firstRecycler.layoutManager = firstLayoutManager
        firstRecycler.adapter = firstAdapter
        secondLayoutManager = LinearLayoutManager(context)
        secondRecycler.layoutManager = secondLayoutManager
        secondRecycler.adapter = secondAdapter

        // Posting defers the refresh until after setup returns, so the scroll calls inside it run
        // once the list is attached.
        firstRecycler.post {
            refreshSelections()
        }

        bindListeners()
    }

    override fun onDestroy() {
        // Runs whenever the fragment is destroyed, which includes a normal dismiss.
        onDismissCallback.invoke()
        super.onDestroy()
    }

    private fun bindViews(dialog: Dialog?) {
        dialog?.run {
            rootLayout = findViewById(R.id.rl_root)
            firstRecycler = findViewById(R.id.rv1)
            secondRecycler = findViewById(R.id.rv2)
            divider = findViewById(R.id.v_line)
        }
    }

    /**
     * At level 1 each item's flag is set from membership in selectedItems, and the list scrolls to
     * each selected item in turn, so the last one found ends at the top.
     */
    private fun refreshSelections() {
        firstAdapter.setNewInstance(allItems)
        if (selectedItems.size > 0) {
            if (level == 1) {
                firstAdapter.data.forEachIndexed { i, item ->
                    item.isSelected = selectedItems.contains(item)
                    firstAdapter.notifyItemChanged(i)
                    if (item.isSelected) firstLayoutManager.scrollToPositionWithOffset(i, 0)
                }
            }

            if (level == 2) {
                secondRecycler.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                // Each parent holding a selected child is marked and its children are loaded into
                // the second list; since all parents are visited, the last matching parent wins,
                // e.g. matches at parents 0 and 4 leave parent 4's children showing.
                firstAdapter.data.forEachIndexed { index, itemData ->
                    selectedItems.forEach {
                        if (itemData.children.contains(it)) {
                            itemData.isSelected = true
                            firstAdapter.notifyItemChanged(index)
                            firstLayoutManager.scrollToPositionWithOffset(index, 0)
                            val childrenAdapter = secondAdapter
                            var childrenHasSelectedIndex = -1
                            itemData.children.forEachIndexed { j, childrenData ->
                                if (selectedItems.contains(childrenData)) {
                                    childrenData.isSelected = true
                                    childrenHasSelectedIndex = j
                                }
                            }
                            childrenAdapter.setNewInstance(itemData.children)
                            if (childrenHasSelectedIndex >= 0) {
                                secondLayoutManager.scrollToPositionWithOffset(childrenHasSelectedIndex,
                                    0)

                            }

                        }
                    }
                }

                // An empty second list means no selected entry was a child, so the selections are
                // treated as childless parents picked directly.
                if (secondAdapter.data.size <= 0) {
                    secondRecycler.visibility = View.GONE
                    divider.visibility = View.GONE
                    firstAdapter.data.forEachIndexed { index, itemData ->
                        if (selectedItems.contains(itemData)) {
                            itemData.isSelected = true
                            firstAdapter.notifyItemChanged(index)
                        }
                    }
                }


                // Re-syncs the shown children's flags with selectedItems after the loops above.
                secondAdapter.data.forEachIndexed { j, item ->
                    item.isSelected = selectedItems.contains(item)
                    secondAdapter.notifyItemChanged(j)
                }

            }
        } else {
            // With nothing preselected, only the first list is shown until a parent is clicked.
            secondRecycler.visibility = View.GONE
            divider.visibility = View.GONE
        }
    }

    private fun bindListeners() {
        rootLayout.setOnClickListener {
            ClickTracker.trackClick(it)
            dismiss()
        }
        firstAdapter.setOnItemClickListener(itemClickListener)
        secondAdapter.setOnItemClickListener(itemClickListener)
    }

    /**
     * Declared after bindListeners, but as a property it is initialized during construction,
     * before initView can use it.
     */
    private val itemClickListener =
        ItemClickListener { adapter, view, position ->
            if (adapter is ItemAdapter) {

                // At level 2 a parent click only highlights that parent and opens its children; it
                // does not add the parent to selectedItems.
                if (adapter == firstAdapter && level == 2) {
                    adapter.data[position].isSelected = true
                    adapter.notifyItemChanged(position)
                    if (adapter.data[position].children.size > 0) {

                        secondRecycler.visibility = View.VISIBLE
                        divider.visibility = View.VISIBLE
                        // Child flags are recomputed from selectedItems, because the same children
                        // may have been changed while another parent was open.
                        secondAdapter.setNewInstance(adapter.data[position].children.apply {
                            forEach {
                                it.isSelected = selectedItems.contains(it)
                            }
                        })
                    } else {

                        secondRecycler.visibility = View.GONE
                        divider.visibility = View.GONE
                        // A childless parent in single-select is reported at once as a one-element
                        // list, without being added to selectedItems.
                        if (maxSelectNum == 1) {
                            // 只选一个的时候，点击回调
                            onFinishSelect.invoke(mutableListOf((adapter.data[position])))
                            if (finishAndDismiss)
                                dismiss()
                        }
                    }

                    // Clears the highlight on every other parent, so at most one parent stays
                    // marked.
                    adapter.data.forEachIndexed { i, itemData ->
                        if (i != position && itemData.isSelected) {
                            itemData.isSelected = false
                            adapter.notifyItemChanged(i)
                        }
                    }
                }


                // Actual picking happens here, for level-1 items or level-2 children; parent
                // clicks at level 2 skip this block.
                if ((adapter == firstAdapter && level == 1) || (adapter == secondAdapter && level == 2)) {
                    val itemData = adapter.data[position]
                    // Clicking an already selected entry finishes the selection in single-select
                    // mode, and removes it from the selection otherwise.
                    if (itemData.isSelected) { // 当前数据已选中状态，再次点击
                        if (maxSelectNum == 1) { //单选时，再次点击回调结束方法，退出弹框
                            onFinishSelect.invoke(selectedItems)
                            if (finishAndDismiss)
                                dismiss()
                        } else {
                            selectedItems.remove(itemData)
                            itemData.isSelected = false
                        }
                    } else {
                        // With maxSelectNum 3, the third pick reaches the limit and triggers
                        // onFinishSelect right away.
                        if (selectedItems.size < maxSelectNum) { // 判断选中数量是否超过最大限定数量，没有超过，添加到选中数组
                            selectedItems.add(itemData)
                            itemData.isSelected = true
                            onItemSelected.invoke(itemData)
                            if (selectedItems.size == maxSelectNum) {
                                onFinishSelect.invoke(selectedItems)
                                if (finishAndDismiss)
                                    dismiss()
                            }
                        } else {
                            // With maxSelectNum 1 and one entry already held, size equals the
                            // limit, so every new click comes here and replaces the held entry.
                            if (maxSelectNum == 1) {
                                adapter.data.forEachIndexed { i, d ->
                                    if (d.isSelected && d != itemData) { // 单选的情况，清空已选的数据
                                        d.isSelected = false
                                        selectedItems.remove(d)
                                        adapter.notifyItemChanged(i)
                                    }
                                }
                                // Also clears flags on selected entries that sit in a child list
                                // not currently shown, which the loop above cannot reach.
                                selectedItems.forEach { it.isSelected = false }
                                selectedItems.clear()
                                itemData.isSelected = true
                                selectedItems.add(itemData)
                                adapter.notifyItemChanged(position)
                                onFinishSelect.invoke(selectedItems)
                                if (finishAndDismiss)
                                    dismiss()
                            } else {
                                // In multi-select, a click past the limit adds nothing and reports
                                // the unchanged list.
                                onSelectionChanged.invoke(selectedItems)
                            }
                        }
                    }
                    // Refreshes the clicked row in every branch, so its shown state follows the
                    // new flag.
                    adapter.notifyItemChanged(position)
                }
            }
        }

    /**
     * Returns this so it can be chained like onFinishSelect.
     */
    fun setOnDismiss(onDismiss: () -> Unit): SelectorBuilder {
        this.onDismissCallback = onDismiss
        return this
    }

    /**
     * Binds each ItemData to the row layout through its data-binding variable.
     */
    class ItemAdapter :
        BaseQuickAdapter2<ItemData, BindingViewHolder<SelectorItemBinding>>(R.layout.selector_item, null) {
        override fun convert(holder: BindingViewHolder<SelectorItemBinding>, item: ItemData) {
            holder.binding?.run {
                this.setItem(item)
            }
        }
    }

    /**
     * id is the only field that ItemData equality compares.
     */
    @Keep
    data class BaseInfo(var id: String = "-99", var text: String? = null)

    @Keep
    data class ItemData(
        var data: BaseInfo,
        var children: MutableList<ItemData>,
        var isSelected: Boolean,
    ) {

        /**
         * The short constructors default children to an empty list and isSelected to false.
         */
        constructor(data: BaseInfo) : this(data, mutableListOf(), false)
        constructor(data: BaseInfo, children: MutableList<ItemData>) : this(data,
            children,
            false)

        constructor(data: BaseInfo, isPicked: Boolean) : this(data,
            mutableListOf(),
            isPicked)

        /**
         * Equality uses only data.id, ignoring children and isSelected, so contains and remove on
         * selectedItems match any entry with the same id, whatever its level.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is ItemData)
                other.data.id == data.id
            else false
        }
    }
}

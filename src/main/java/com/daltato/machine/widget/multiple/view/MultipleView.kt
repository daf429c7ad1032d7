/*
 * Shows a tree of items as side-by-side columns, one RecyclerView per level, and tracks which
 * leaves are selected. setNewData builds column 0, marks items from defaultSelectItem as selected,
 * then opens the path of the first stored selection or the first item's children. Clicking an item
 * calls showLevel, which drops deeper columns into the recyclerViews pool and reuses one for the
 * next level. Every column adapter shares pathRecorder and selectionStore, and selectData turns
 * the stored index paths back into items.
 */
package com.daltato.machine.widget.multiple.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.machine.cascade.CascadeSelectAdapter as OneLevelAdapter
import app.pathtree.IndexPath as SelectedPath
import app.pathtree.PathTracker as LevelRecorder
import app.pathtree.SelectedItems as SelectionStore
import app.pathtree.TreeItem as MultipleItem
import lib.machine.core.widget.multiple.MultipleAdapter

open class MultipleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Horizontal, so each level's column sits to the right of its parent level.
        orientation = HORIZONTAL
    }

    fun attachRecyclerView(v: RecyclerView) {
        addView(v)
        // Attaching a pooled view also takes it out of the pool, so obtainRecyclerView never
        // returns a view that is already on screen.
        recyclerViews.remove(v)
    }

    open fun createRecyclerView(level: Int): RecyclerView {
        val v = RecyclerView(context)
        v.layoutManager = LinearLayoutManager(context)
        // Weight 1 on every column splits the width equally among the visible levels.
        v.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT, 1f
        )
        return v
    }

    /**
     * 递归们遍历子级数据，类森林遍历的过程，以默认选择项为单位进行遍历的一一操作
     */
    fun walkDefaultSelection(
        level: Int,
        selected: SelectedPath?,
        items: List<MultipleItem>?
    ) {
        if (items != null) {
            items.forEachIndexed { index, it ->
                val c = selected ?: SelectedPath()
                val isHaveNextLevel = it.isHaveNextLevel()
                //这个判断默认的选择项是否全部用上了，如果没有则继续，若用上了则终止该过程
                if (defaultSelectItem.isNullOrEmpty()) {
                    // This return ends only the current call; each caller checks the same
                    // condition on its next item and stops too.
                    return
                } else
                    if (isHaveNextLevel) {
                        c.setAt(level, index)
                        walkDefaultSelection(level + 1, c, it.nextData())
                    } else {
                        applyDefaultSelection(c, it, index, level)
                    }
            }
        }
    }

    /**
     * 当数据项没有下级的时候使用这个方法，将匹配到的默认选择项记为已选
     */
    fun applyDefaultSelection(
        selected: SelectedPath,
        item: MultipleItem?,
        index: Int,
        level: Int
    ) {
        var i = 0
        // Needs defaultSelectItem to be non-null; walkDefaultSelection only calls this after
        // checking that it is not empty.
        while (i < defaultSelectItem!!.size) {
            if (defaultSelectItem?.get(i)?.primaryKey() == item?.primaryKey()) {
                defaultSelectItem?.removeAt(i)
                // A path that already has an entry at or beyond this level, such as one left by an
                // earlier sibling branch, is cut with prefix(level) before selecting.
                if (selected.copyIndices().size - 1 < level) {
                    selectionStore.toggle(selected, index)
                } else {
                    selectionStore.toggle(selected.prefix(level), index)
                }
                // No i++ after removeAt, because the next entry has moved into slot i; each entry
                // with a matching key is removed and toggles once.
                continue
            }
            i++
        }
    }

    fun notifyChildAdapters() {
        val size = childCount
        if (size > 0) {
            for (i in 0 until size) {
                // Assumes every child is a RecyclerView, which holds while only attachRecyclerView
                // adds views.
                val v: RecyclerView = getChildAt(i) as RecyclerView
                v.adapter?.notifyDataSetChanged()
            }
        }
    }

    @CallSuper
    open fun obtainRecyclerView(level: Int): RecyclerView {
        val v: RecyclerView
        if (recyclerViews.isEmpty()) {
            v = createLevelRecyclerView(level)
        } else {
            // A pooled view keeps the adapter it was built with; only its level is updated, so
            // single, maxSelectCount and haveAll are not re-read.
            v = recyclerViews[0]
            (v.adapter as OneLevelAdapter).cursorLevel = level
        }
        return v
    }

    /**
     * [haveAll]: 是否有全部选中项
     */
    var haveAll = false
    var multipleAdapter: MultipleAdapter? = null
    var single = false
    /**
     * Reads single, maxLevel, maxSelectCount and haveAll once, so they must be set before
     * setNewData or showLevel creates the column.
     */
    fun createLevelRecyclerView(level: Int): RecyclerView {
        val v = createRecyclerView(level)
        val adapter = OneLevelAdapter(
            level,
            maxLevel,
            single,
            multipleAdapter,
            { item, p ->
                onSelect?.invoke(item)
                // Selection is shared across columns, so in multi-select mode every column is
                // redrawn to reflect it.
                if (!single) {
                    notifyChildAdapters()
                }
            }, { items, l, p ->
                showLevel(items, l, p)
            }, {
                onMaxSelect?.invoke()
            }, onClickListener
        ).also {
            // Each column gets the same recorder and store, so a selection made in one column is
            // seen by all of them.
            it.dataProvider = pathRecorder
            it.selectionManager = selectionStore
            it.maxSelectCount = maxSelectCount
            it.multiSelect = haveAll
        }
        v.adapter = adapter
        return v
    }

    /**
     * Passing true only reapplies remaining defaults and redraws; entries matched earlier were
     * removed from defaultSelectItem, so they are not reselected.
     */
    fun resetSelection() {
        selectionStore.clear()
        setNewData(data, true)
    }

    fun detachRecyclerView(v: RecyclerView) {
        removeView(v)
        // Detached columns wait here for reuse by obtainRecyclerView.
        recyclerViews.add(v)
    }

    /**
     * [defaultSelectItem]: 最初设置的默认选择项，需要默认显示的可以在这里设置，重置时也可遍历再默认选中该项
     */
    var defaultSelectItem: MutableList<out MultipleItem>? = null

    /**
     * [maxLevel]最大嵌套的层级
     */
    var maxLevel = 2

    /**
     * [defaultShowLevel]进入页面时，需要展示的默认层级
     */
    var defaultShowLevel = maxLevel

    /**
     * [maxSelectCount]最大选择个数
     */
    var maxSelectCount = 3

    fun setNewData(d: List<MultipleItem>?, p: Boolean? = false) {
        // Null or empty input leaves the current data and columns unchanged.
        if (d.isNullOrEmpty()) {
            return
        }
        data = d
        if (!defaultSelectItem.isNullOrEmpty()) {
            walkDefaultSelection(0, null, data)
        }
        // A null flag also takes this path; only false rebuilds the columns.
        if (p != false) {
            notifyChildAdapters()
            return
        }
        // Views removed here are not added to the pool, so later levels build new columns.
        removeAllViews()
        val v = createLevelRecyclerView(0)
        attachRecyclerView(v)
        // Example: defaultShowLevel 0 becomes 2, so the second column opens.
        if (defaultShowLevel < 1) {
            defaultShowLevel = 2
        }
        (v.adapter as OneLevelAdapter).setData(d)
        (v.adapter as OneLevelAdapter).notifyDataSetChanged()
        try {
            if (defaultShowLevel >= 2) {
                //重置之后，遍历一遍选择了哪些，遍历打开的列表
                if (selectionStore.size2() > 0) {
                    // Opens the first stored path column by column: for indices [2,0], column 1
                    // shows data[2]'s children and column 2 shows the children of that list's item
                    // 0; index errors are caught below.
                    var opendData = data
                    val selectItem = selectionStore[0]
                    for (h in selectItem.indices.indices) {
                        showLevel(
                            opendData?.get(selectItem.indices[h])?.nextData(),
                            h,
                            selectItem.indices[h]
                        )
                        opendData = opendData?.get(selectItem.indices[h])?.nextData()
                    }
                    val size = childCount
                    if (size > 0) {
                        for (i in 0 until size) {
                            val v: RecyclerView = getChildAt(i) as RecyclerView
                            // Column i is scrolled to the index chosen at level i.
                            v.scrollToPosition(selectItem.indices[i])
                        }
                    }
                } else {
                    showLevel(data?.get(0)?.nextData(), 0, 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLevel(items: List<MultipleItem>?, l: Int, p: Int) {
        if (items.isNullOrEmpty()) {
            return
        }
        // Records the click before columns change, since the adapters read the recorder as their
        // data provider.
        pathRecorder.advance(l, p)
        // The range is fixed at the start and the last child is removed each time. Example: 3
        // columns and l = 0 drops columns 2 and 1.
        for (v in l + 1 until childCount) {
            val vv = getChildAt(childCount - 1) ?: continue
            detachRecyclerView(vv as RecyclerView)
        }
        val rv = obtainRecyclerView(l + 1)
        attachRecyclerView(rv)
        val adapter = rv.adapter as OneLevelAdapter
        adapter.setData(items)
        adapter.notifyDataSetChanged()
    }

    val pathRecorder = LevelRecorder()
    val selectionStore = SelectionStore()
    val recyclerViews = mutableListOf<RecyclerView>()

    var onSelect: ((item: MultipleItem) -> Unit)? = null
    var onMaxSelect: (() -> Unit)? = null
    var data: List<MultipleItem>? = null
    var onClickListener: ((item: MultipleItem) -> Boolean)? = null

    /**
     * Rebuilds each selected item by following its index path. Example: [2,0,5] gives data[2]
     * children, then item 0's children, then item 5. A one-index path gives data[i], and an empty
     * path adds nothing.
     */
    val selectData: List<MultipleItem?> get() {
        val selectItem = mutableListOf<MultipleItem?>()
        var opendData: List<MultipleItem>? = null
        val selected = selectionStore.copyItems()
        selected.forEach {
            if (it.indices.size > 0) {
                for (h in 0 until it.indices.size) {
                    if (h == it.indices.size - 1) {
                        selectItem.add((if (h == 0) data else opendData)?.get(it.indices[h]))
                    } else if (opendData != null) {
                        opendData = opendData?.get(it.indices[h])?.nextData()
                    } else {
                        opendData = data?.get(it.indices[h])?.nextData()
                    }
                }
            }
            opendData = null
        }
        return selectItem
    }
}

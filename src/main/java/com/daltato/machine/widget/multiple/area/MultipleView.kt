/*
 * Shows a tree of TreeItem as side-by-side RecyclerView columns, one per level, where picking an
 * item in one column opens its children in the next. setNewData builds column 0, applies any
 * default selection and reopens columns along the first selected path; loadNextLevel is the single
 * route for opening a deeper column. Columns cut off by a new branch are parked in a pool and
 * reused by obtainLevelView. Every column's CascadeSelectAdapter shares the same PathTracker and
 * SelectedItems, so the selection and the opened path are common to all columns.
 */
package com.daltato.machine.widget.multiple.area

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.machine.cascade.CascadeItemRenderer
import app.machine.cascade.CascadeSelectAdapter
import app.pathtree.IndexPath
import app.pathtree.PathTracker
import app.pathtree.SelectedItems
import app.pathtree.TreeItem
import kotlin.jvm.JvmOverloads

open class MultipleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Root list shown in column 0; setNewData replaces it only with a non-empty list.
     */
    var data: List<TreeItem>? = null


    var maxLevel: Int = 2


    /**
     * A rebuild resets values below 1 to 2; at 2 or more it also opens deeper columns, at 1 only
     * column 0 is shown.
     */
    var defaultShowLevel: Int = 2


    /**
     * Consumed as it is applied: each matched entry is removed, so a default selects its leaf once
     * and is not reapplied later.
     */
    var defaultSelectItem: MutableList<TreeItem>? = null


    var onSelect: ((node: TreeItem) -> Unit)? = null


    var onMaxSelect: (() -> Unit)? = null


    var multipleAdapter: CascadeItemRenderer? = null
    var onClickListener: ((node: TreeItem) -> Boolean)? = null


    /**
     * Copied into each adapter when buildLevelView runs, as are maxLevel, isSingle and isHaveAll,
     * so later changes reach only newly built columns.
     */
    var maxSelectCount: Int = 3


    var isSingle: Boolean = false


    var isHaveAll: Boolean = false


    // Detached level views kept for reuse
    private val recyclerViews: MutableList<RecyclerView> = arrayListOf()


    private val scrollRecorder: PathTracker = PathTracker()


    private val selectionManager: SelectedItems = SelectedItems()


    init {
        // Horizontal so that level columns sit next to each other.
        orientation = HORIZONTAL
    }


    /**
     * Override hook for the column view; each column gets weight 1 so the columns share the width
     * equally.
     */
    open fun createLevelView(level: Int): RecyclerView {
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, 1f
            )
        }
    }


    // Walks the tree and marks the leaves listed in defaultSelectItem as selected
    fun selectDefaultItems(level: Int, path: IndexPath?, data: List<TreeItem>?) {
        // The return leaves the whole recursive walk, not just this item, once every default has
        // been matched.
        data?.forEachIndexed { index, it ->
            if (defaultSelectItem.isNullOrEmpty()) return
            // Top-level calls start a fresh path for each item, while deeper calls share the
            // parent's path and setAt overwrites this level's slot for each sibling.
            val c: IndexPath = path ?: IndexPath()
            if (it.isHaveNextLevel()) {
                c.setAt(level, index)
                selectDefaultItems(level + 1, c, it.nextData())
            } else {
                applyDefaultSelection(c, it, index, level)
            }
        }
    }


    @CallSuper
    open fun obtainLevelView(level: Int): RecyclerView {
        return if (recyclerViews.isEmpty()) {
            buildLevelView(level)
        } else {
            // A reused view keeps the adapter settings from when it was built; only its
            // cursorLevel is updated.
            recyclerViews.first().apply {
                (adapter as CascadeSelectAdapter).cursorLevel = level
            }
        }
    }


    fun buildLevelView(level: Int): RecyclerView {
        return createLevelView(level).apply {
            adapter = CascadeSelectAdapter(
                cursorLevel = level,
                maxLevel = maxLevel,
                isSingle = isSingle,
                adapter = multipleAdapter,
                onSelect = { node, path ->
                    onSelect?.invoke(node)
                    if (!isSingle) notifyAdaptersChanged()
                },
                showNext = { nodes, parentLevel, parentIndex ->
                    loadNextLevel(nodes, parentLevel, parentIndex)
                },
                onMaxSelect = {
                    onMaxSelect?.invoke()
                }, onClickListener
            ).apply {
                dataProvider = scrollRecorder
                selectionManager = this@MultipleView.selectionManager
                maxSelectCount = this@MultipleView.maxSelectCount
                multiSelect = isHaveAll
            }
        }
    }


    /**
     * Rebuilds nodes from each selected index path: for [2, 0, 5] the result is
     * data[2].nextData()[0].nextData()[5]. A one-entry path adds the top-level item data[i]
     * directly.
     */
    fun getSelectData(): MutableList<TreeItem?> {
        val level: MutableList<TreeItem?> = arrayListOf()
        val list = selectionManager.copyItems()
        var temp: List<TreeItem>? = null
        for (b in list) {
            for (it in b.indices.indices) {
                if (it == b.indices.size - 1) {
                    level.add(if (it == 0) data?.get(b.indices[it]) else temp?.get(b.indices[it]))
                    // Reset so that the next selected path is walked from the root list again.
                    temp = null
                } else {
                    if (temp != null) {
                        temp = temp[b.indices[it]].nextData()
                    } else {
                        temp = data?.get(b.indices[it])?.nextData()
                    }
                }
            }
        }
        return level
    }


    fun applyDefaultSelection(path: IndexPath, data: TreeItem?, it: Int, level: Int) {
        var i = 0
        while (i < defaultSelectItem!!.size) {
            if (defaultSelectItem?.get(i)?.primaryKey() == data?.primaryKey()) {
                // The matched entry is removed, so the same index is checked again
                defaultSelectItem?.removeAt(i)
                // A branch visited earlier can leave deeper entries in the shared path; when the
                // path holds an entry at this level or beyond, the prefix up to level is toggled
                // instead of the whole path.
                if (path.copyIndices().size - 1 >= level) {
                    selectionManager.toggle(
                        path.prefix(level), it
                    )
                } else {
                    selectionManager.toggle(
                        path, it
                    )
                }
                // Each matching default entry gets its own toggle call, including duplicates with
                // the same primaryKey.
                continue
            }
            i++
        }
    }


    fun notifyAdaptersChanged() {
        for (i in 0 until childCount) {
            // Assumes that every child is a level column added through attachLevelView.
            val view = getChildAt(i) as RecyclerView
            view.adapter?.notifyDataSetChanged()
        }
    }


    fun clearSelection() {
        selectionManager.clear()
        // Refreshes adapters without rebuilding the columns; defaults already matched were removed
        // and are not reapplied.
        setNewData(data, true)
    }


    fun attachLevelView(rv: RecyclerView) {
        addView(rv)
        recyclerViews.remove(rv)
    }


    fun detachLevelView(rv: RecyclerView) {
        removeView(rv)
        recyclerViews.add(rv)
    }


    fun setNewData(newData: List<TreeItem>?, isModify: Boolean? = false) {
        if (newData.isNullOrEmpty()) return
        data = newData
        if (defaultSelectItem !== null && defaultSelectItem!!.isNotEmpty()) selectDefaultItems(
            level = 0, path = null, data = data
        )
        if (isModify == false) {
            // Views removed here are not put into the pool, so only columns removed by
            // loadNextLevel are reused.
            removeAllViews()

            val levelView = buildLevelView(0)
            attachLevelView(levelView)
            if (defaultShowLevel < 1) {
                defaultShowLevel = 2
            }
            (levelView.adapter as CascadeSelectAdapter).setData(items = newData)
            (levelView.adapter as CascadeSelectAdapter).notifyDataSetChanged()

            try {
                if (defaultShowLevel >= 2) {

                    // For a first selected path [2, 0, 5]: column 1 opens with data[2]'s children,
                    // column 2 opens with the children of that list's item 0, and a leaf at index
                    // 5 adds no column.
                    if (selectionManager.size2() > 0) {
                        // Reopen the levels along the first selected path
                        val b = selectionManager.get(0)
                        var level = -1
                        var temp = data

                        for (i in b.indices.indices) {
                            level++

                            temp = temp?.get(b.indices[i])?.nextData()
                            loadNextLevel(temp, level = level, pos = b.indices[i])
                        }
                        // Scrolls column i to the index that the path chose at that level.
                        for (i in 0 until childCount) {
                            val view = getChildAt(i) as RecyclerView
                            view.scrollToPosition(b.indices[i])
                        }
                    } else {
                        // With nothing selected, opens the first top-level item's children in
                        // column 1.
                        loadNextLevel(next = data?.get(0)?.nextData(), 0, pos = 0)
                    }
                }
            } catch (exception: Exception) {
            }
        } else {
            // isModify keeps the current columns and only redraws them.
            notifyAdaptersChanged()
        }
    }


    fun loadNextLevel(next: List<TreeItem>?, level: Int, pos: Int) {
        // Null or empty children open nothing and leave the tracker and the columns unchanged.
        if (next.isNullOrEmpty()) return

        // Recorded before any view changes; the adapters read it as their dataProvider.
        scrollRecorder.advance(level, pos)

        val nextLevel = level + 1
        // Drop every level view below the one being loaded
        while (nextLevel < childCount) {
            val detachView = getChildAt(childCount - 1) ?: continue
            detachLevelView(detachView as RecyclerView)
        }
        val nextRecyclerView: RecyclerView = obtainLevelView(nextLevel)
        attachLevelView(nextRecyclerView)
        (nextRecyclerView.adapter as CascadeSelectAdapter).setData(items = next)
        (nextRecyclerView.adapter as CascadeSelectAdapter).notifyDataSetChanged()
    }

}

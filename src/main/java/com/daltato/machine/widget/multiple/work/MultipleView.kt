/*
 * Shows a tree of TreeItem lists as side-by-side RecyclerView columns, one per depth, where
 * tapping an item replaces every column to its right with that item's children. setNewData builds
 * the root column, can open the first root's children, and applies default selections by walking
 * the tree. Set the configuration fields before calling it, because each adapter copies them when
 * it is created. All column adapters share one PathTracker and one SelectedItems, removed columns
 * are pooled for reuse, and getSelectData maps stored index paths back to items.
 */
package com.daltato.machine.widget.multiple.work

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.levels.LevelSelectAdapter
import app.pathtree.IndexPath
import app.pathtree.PathTracker
import app.pathtree.SelectedItems
import app.pathtree.TreeItem

class MultipleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Depth at which buildPaths stops descending and matches a node itself; it is also handed to
     * every column adapter.
     */
    var maxLevel = 2
    var data: List<TreeItem>? = null

    /**
     * Any value below 1 is reset to 2 by setNewData, and only the value 2 opens the second column
     * at start.
     */
    var defaultShowLevel = 2
    var haveAll = false
    var maxSelectCount = 3
    /**
     * buildPaths removes each matched entry from this list, so applying the defaults empties it.
     */
    var defaultSelectItem: MutableList<TreeItem>? = null

    private val pathTracker = PathTracker()
    private val selectionTracker = SelectedItems()

    var onMaxSelect: (() -> Unit)? = null
    var onSelectNumChanged: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    private fun showLevel(list: List<TreeItem>?, level: Int, pos: Int) {
        // Record the tap before rebuilding, since every adapter is given this tracker as its data
        // provider.
        pathTracker.advance(level,pos)
        // drop every column to the right of the tapped level
        for (i in level + 1 until childCount) {
            // The range is fixed before the loop, so it always removes the current last child.
            // With 4 columns and level 1, it runs twice, drops columns 3 and 2, and the new column
            // becomes index 2.
            getChildAt(childCount - 1)?.let {
                recycleLevelView(it as RecyclerView)
            }
        }
        val levelView = obtainLevelView(level + 1)
        levelView.also {
            it.layoutManager = LinearLayoutManager(it.context)
            // The opened column gets weight 5 against the root's 3, replacing the weight 1 set at
            // creation.
            it.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 5f)


        }
        addLevelView(levelView)
        (levelView.adapter as LevelSelectAdapter).also {adapter ->
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
    }

    private val recycledViews = mutableListOf<RecyclerView>()

    private fun obtainLevelView(level: Int): RecyclerView {
        return if (recycledViews.isEmpty()) {
            bindLevelAdapter(level)
        } else {
            // A pooled column keeps the callbacks and settings it was created with; only its level
            // changes.
            recycledViews[0].also {
                (it.adapter as LevelSelectAdapter).level=level
            }
        }
    }

    /**
     * The callbacks refresh all columns on a selection change, open the next level, report that
     * the cap was reached, and pass on the new selection count.
     */
    private fun bindLevelAdapter(level: Int) = newLevelView(level).also {
        it.adapter = LevelSelectAdapter(level, maxLevel,
                { _, _ -> notifyChildAdapters() },
                { list, l, i ->
                    showLevel(list, l, i)
                }, { onMaxSelect?.invoke() }, {
            onSelectNumChanged?.invoke(it)
        }).also {
            it.dataProvider = pathTracker
            it.selectionManager = selectionTracker
            it.maxSelectCount=maxSelectCount
            it.selectAllMode=haveAll
        }
    }

    private fun notifyChildAdapters() {
        for (i in 0 until childCount) {
            (getChildAt(i) as RecyclerView).adapter?.notifyDataSetChanged()
        }
    }

    private fun newLevelView(level: Int) = RecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(it.context)
        it.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)

    }

    private fun addLevelView(rv: RecyclerView) {
        addView(rv)
        // This is a no-op for a new view; for a pooled one it stops the view being handed out
        // again while attached.
        recycledViews.remove(rv)
    }

    private fun recycleLevelView(rv: RecyclerView) {
        removeView(rv)
        recycledViews.add(rv)
    }

    fun setNewData(newData: List<TreeItem>?) {
        if (newData.isNullOrEmpty()) return
        this.data = newData
        // The old columns are detached but not added to the pool.
        removeAllViews()
        val listLv = bindLevelAdapter(0).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3f)

        }
        addLevelView(listLv)

        if (defaultShowLevel < 1) {
            defaultShowLevel = 2
        }
        if (defaultShowLevel == 2) {
            // data is non-empty here, so index 0 exists; its children fill column 1 and the path
            // starts at (0, 0).
            this.data?.get(0)?.nextData().let {
                showLevel(it, 0, 0)
            }
        }

        if (!defaultSelectItem.isNullOrEmpty()) {
            buildPaths(null, this.data)
        }
        // The root column's adapter has no items until this posted runnable runs on a later pass
        // of the message loop.
        post{
            newData?.let {
                (listLv.adapter as LevelSelectAdapter).items = it
                (listLv.adapter as LevelSelectAdapter).notifyDataSetChanged()
            }
        }

    }


    private fun buildPaths(mPath: IndexPath?, childData: List<TreeItem>?) {
        childData?.forEachIndexed { index, tunnelNode ->
            val path = IndexPath().also { p -> mPath?.copyIndices()?.forEach { p.append(it) } }
            if (tunnelNode.isHaveNextLevel()) {
                if (defaultSelectItem.isNullOrEmpty()) {
                    // This return ends the current buildPaths call, not just this node, once every
                    // default has been matched.
                    return
                }
                // With maxLevel 2, a root node has path size 0, so 0+1<2 and it descends with path
                // [i]. Its child has size 1, so 1+1>=2 and it is matched even if it has children.
                if (path.copyIndices().size + 1 >= maxLevel) {
                    removeDefaultItem(path, tunnelNode, index)
                    return@forEachIndexed
                }
                path.append(index)
                buildPaths(path, tunnelNode.nextData())
            } else {
                if (defaultSelectItem.isNullOrEmpty()) {
                    return
                }
                removeDefaultItem(path, tunnelNode, index)
            }
        }
    }

    private fun removeDefaultItem(path: IndexPath, tunnelNode: TreeItem?, index: Int) {
        // every matching default item is removed and toggles the selection once
        var i = 0
        while (i < defaultSelectItem!!.size) {
            if (defaultSelectItem?.get(i)?.primaryKey() == tunnelNode?.primaryKey()) {
                defaultSelectItem?.removeAt(i)
                selectionTracker.toggle(path, index)
                // i stays the same because removeAt shifted the next entry into slot i.
                continue
            }
            i++
        }
    }

    fun getSelectData(): List<TreeItem?> {
        val list= mutableListOf<TreeItem?>()
        var nodes: List<TreeItem>? = null
        selectionTracker.copyItems().forEach {
            // All indices but the last descend through nextData, and the last one picks the item.
            // Path [1,4] yields data[1].nextData()[4], and a one-index path [1] yields data[1].
            for (i in it.indices.indices) {
                if (i == it.indices.size - 1) {
                    list.add((nodes ?: data)?.get(it.indices[i]))
                    // Reset so the next selected path starts again from the root data.
                    nodes = null
                } else {
                    nodes = if(nodes!=null){
                        nodes!![it.indices[i]].nextData()
                    }else{
                        data?.get(it.indices[i])?.nextData()
                    }
                }
            }
        }
        return list
    }
}

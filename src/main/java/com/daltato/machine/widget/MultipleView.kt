/*
 * Cascading multi-select picker laid out horizontally, with one RecyclerView column per level.
 * Every column's adapter shares the same path tracker and selected-items tree. setNewData builds
 * the first column, optionally opens the second, seeds selections by matching defaultSelectItem
 * against data by primary key, then posts the first column's data. A drill-down from an adapter
 * calls showLevel, which moves columns past that level into a reuse pool and attaches the next
 * one. getSelectData walks the stored index paths back through data to recover the chosen items.
 */
package com.daltato.machine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.levels.LevelSelectAdapter as OneLevelAdapter
import app.pathtree.IndexPath as SelectPath
import app.pathtree.PathTracker as LevelSelection
import app.pathtree.SelectedItems as SelectTree
import app.pathtree.TreeItem as SelectableItem

/**
 * 可选择多条数据的联动控件
 */
class MultipleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    //可选最大的数量
    var maxSelectCount = 3

    //外界传入的数据，始终作为未选之前的数据
    var data: List<SelectableItem>? = null

    //最大选择的数量回调
    var onMaxSelect: (() -> Unit)? = null

    //监听选择数量的变化
    var onSelectNumChanged: ((Int) -> Unit)? = null

    //是否有全部属性，默认没有全部属性
    var isHaveAll: Boolean = false

    //默认加载的数据
    var defaultSelectItem: List<SelectableItem>? = null

    //默认显示到的levelLayout,最小从1开始
    var defaultShowLevel = 2

    //最大层级
    var maxLevel = 2

    private val levelSelection = LevelSelection()
    private val selectTree = SelectTree()

    /**
     * Pool of detached columns: detachView adds to it, attachView removes from it, and
     * obtainRecyclerView takes from it before creating a new column.
     */
    private val levelViews = mutableListOf<RecyclerView>()

    init {
        orientation = HORIZONTAL
    }

    /**
     * 把view添加到布局中，并从缓存中移除
     */
    private fun attachView(view: RecyclerView) {
        addView(view)
        levelViews.remove(view)
    }

    private fun createRecyclerView(position: Int): RecyclerView {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Zero width with a weight lets LinearLayout split the width by weight; setNewData and
        // showLevel replace these params with weights 3 and 5.
        val layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
        recyclerView.layoutParams = layoutParams
        return recyclerView
    }

    /**
     * 构建树
     *
     * @param path 表身给树生成节点的时候的路径，父节点
     * @param items 生成这个节点需要的数据
     */
    private fun buildSelectTree(path: SelectPath?, items: List<SelectableItem>?) {
        // The path holds the ancestor indices. An item at depth maxLevel - 1, or any leaf, is
        // matched against the defaults, while shallower branches recurse. For example, with
        // maxLevel 2 and data[1] having children, [1] is passed down, and child 2 is matched with
        // path [1] and index 2.
        items?.forEachIndexed { index, selectableItem ->
            val curPath = path ?: SelectPath()

            if (selectableItem.isHaveNextLevel()) {
                if (defaultSelectItem == null || defaultSelectItem?.isEmpty() == true) {
                    // This is a non-local return from buildSelectTree, so once every default is
                    // matched this call skips its remaining siblings.
                    return
                }

                if (curPath.copyIndices().size + 1 >= maxLevel) {
                    //到maxlevel后就不在此遍历了，直接进行删除，最后一个比较
                    removeDefaultItem(curPath, selectableItem, index)
                } else {
                    val childPath = SelectPath()
                    curPath.copyIndices().forEach { childPath.append(it) }
                    childPath.append(index)
                    buildSelectTree(childPath, selectableItem.nextData())

                }

            } else {
                if (defaultSelectItem == null || defaultSelectItem?.isEmpty() == true) {
                    return
                }

                removeDefaultItem(curPath, selectableItem, index)
            }
        }
    }

    private fun obtainRecyclerView(position: Int): RecyclerView {
        return if (levelViews.isEmpty()) {
            createLevelView(position)
        } else {
            // A pooled column is reused with only its adapter level changed. Its adapter keeps the
            // maxSelectCount and selectAllMode it was created with, and the cast assumes it came
            // from createLevelView.
            val recyclerView = levelViews[0]
            val adapter1 = recyclerView.adapter as OneLevelAdapter
            adapter1.level = position
            recyclerView
        }
    }

    private fun createLevelView(level: Int): RecyclerView {
        val recyclerView = createRecyclerView(level)
        // Callbacks: a selection change refreshes every column, a drill-down goes to showLevel,
        // and reaching the maximum and count changes are forwarded to the public listeners.
        val adapter = OneLevelAdapter(level, maxLevel
                , { item, position ->
            notifyChildAdapters()
        }, { items, levelIndex, selectIndex -> showLevel(items, levelIndex, selectIndex) },
                {
                    onMaxSelect?.invoke()
                }, {
            onSelectNumChanged?.invoke(it)
        })
        adapter.dataProvider = levelSelection
        adapter.selectionManager = selectTree
        // These are copied once, so later changes to maxSelectCount or isHaveAll do not reach
        // existing adapters.
        adapter.maxSelectCount = maxSelectCount
        adapter.selectAllMode = isHaveAll
        recyclerView.adapter = adapter
        return recyclerView
    }

    /**
     * 获取选择的所有数据
     */
    fun getSelectData(): List<SelectableItem?> {
        val selectableItems = mutableListOf<SelectableItem?>()
        var selectedData: List<SelectableItem>? = null
        // Each entry's indices run from the root down to the selected item.
        val selectPaths = selectTree.copyItems()
        for (selectPath in selectPaths) {
            //最后一个里面的数据
            val selectLevel = selectPath.indices
            val size = selectLevel.size
            if (size > 0) {

                for (i in selectLevel.indices) {
                    //处于第几层
                    val curLevel = i
                    if (curLevel == (selectLevel.size - 1)) {
                        // Example: path [1, 2] gives data[1].nextData()[2]; a single-index path
                        // [1] gives data[1].
                        selectableItems.add((selectedData ?: data)?.get(selectLevel[i]))
                        // Resets the walk so the next path starts again from data.
                        selectedData = null
                    } else {
                        selectedData = if (selectedData != null) {
                            selectedData[selectLevel[i]].nextData()
                        } else {
                            data?.get(selectLevel[i])?.nextData()
                        }
                    }
                }
            }
        }
        return selectableItems
    }

    fun setNewData(newData: List<SelectableItem>?) {
        // Null or empty input is ignored, and the current columns stay as they are.
        if (newData == null || newData.isEmpty()) return
        //设置上新的数据源
        this.data = newData
        //移除所有的view
        removeAllViews()
        //构造第一个view，用于显示第一层的数据
        val rv = createLevelView(0)

        rv.layoutManager = LinearLayoutManager(rv.context)
        val layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3F)
        rv.layoutParams = layoutParams

        attachView(rv)
        // Values below 1 become 2, and only a value of 2 opens the second column. That column
        // shows data[0]'s children with the tracker advanced to level 0, item 0.
        if (defaultShowLevel < 1) {
            //默认显示第二层
            defaultShowLevel = 2
        }
        if (defaultShowLevel == 2) {
            //显示第一项的下一层数据
            showLevel(data?.get(0)?.nextData(), 0, 0)
        }

        if (defaultSelectItem?.isNotEmpty() == true) {
            //递归构建树，并删除掉已匹配的默认选择项
            buildSelectTree(null, data)
        }

        //更新view
        post { updateAdapterData(rv, newData) }
    }

    /**
     * 把childView移出viewgroup中
     */
    private fun detachView(view: RecyclerView) {
        removeView(view)
        levelViews.add(view)
    }

    private fun updateAdapterData(rv: RecyclerView, list: List<SelectableItem>?) {
        list?.let {
            (rv.adapter as OneLevelAdapter).apply {
                setData(it)
            }
            (rv.adapter as OneLevelAdapter).notifyDataSetChanged()
        }
    }

    private fun notifyChildAdapters() {
        for (position in 0 until childCount) {
            val rv = getChildAt(position) as RecyclerView
            rv.adapter?.notifyDataSetChanged()
        }
    }

    private fun showLevel(items: List<SelectableItem>?, levelIndex: Int, selectIndex: Int) {
        levelSelection.advance(levelIndex, selectIndex)
        //整理  移除到levelIndex这个位置
        while (levelIndex + 1 < childCount) {
            getChildAt(childCount - 1)?.apply {
                //逐个隐藏
                detachView(this as RecyclerView)
            }
        }

        // The new column shows level levelIndex + 1.
        val rv = obtainRecyclerView(levelIndex + 1)
        rv.layoutManager = LinearLayoutManager(rv.context)
        val layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 5F)
        rv.layoutParams = layoutParams

        attachView(rv)
        (rv.adapter as OneLevelAdapter).apply {
            setData(items)//级数据更替
            notifyDataSetChanged()
        }
    }


    /**
     * 根据路径移除默认开始选中的数据
     */
    private fun removeDefaultItem(path: SelectPath, item: SelectableItem?, index: Int) {
        var i = 0
        // Each default whose primary key matches is removed and toggled in the tree at path and
        // index. The continue skips i++ because the removal shifts the next element into slot i.
        // The cast needs defaultSelectItem to be a mutable list at runtime.
        while (i < defaultSelectItem!!.size) {
            if (defaultSelectItem?.get(i)?.primaryKey() == item?.primaryKey()) {
                //转移出去管理
                (defaultSelectItem as MutableList<SelectableItem>?)?.removeAt(i)
                selectTree.toggle(path, index)
                continue
            }
            i++
        }
    }

}

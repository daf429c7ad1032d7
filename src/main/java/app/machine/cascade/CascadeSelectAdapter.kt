/*
 * Shows one tree level as a RecyclerView list and turns clicks into navigation or selection. While
 * levels remain, an item with a next level goes to showNext. Any other item is a leaf, toggled in
 * the shared SelectedItems in single, multiSelect or default mode, where itemFilter and
 * maxSelectCount can stop an addition. Binding highlights items on the PathTracker cursor path at
 * cursorLevel or held by the selection. setData does not refresh the list by itself.
 */
package app.machine.cascade

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.exposure.holder.ExposureViewHolder
import app.pathtree.ItemKey
import app.pathtree.PathTracker
import app.pathtree.SelectedItems
import app.pathtree.TreeItem
import v1.ClickTracker

/**
 * 统一选择 Adapter — 支持单选/多选/限制数量
 *
 * 核心设计：
 * - cursorLevel: 当前列表显示在哪一层（cursor 的深度）
 *
 * @param cursorLevel 列表在游标第几层展开
 */
class CascadeSelectAdapter(
    var cursorLevel: Int,
    private val maxLevel: Int,
    private val isSingle: Boolean?,
    val adapter: CascadeItemRenderer?,
    private var onSelect: ((item: TreeItem, position: Int) -> Unit)?,
    private var showNext: ((items: List<TreeItem>?, nextLevel: Int, position: Int) -> Unit)?,
    var onMaxSelect: (() -> Unit)?,
    var itemFilter: ((TreeItem) -> Boolean)?
) : RecyclerView.Adapter<ExposureViewHolder>() {

    var dataProvider: PathTracker? = null
        set(value) {
            field = value
        }
    var selectionManager: SelectedItems? = null
    private var items: List<TreeItem>? = null

    /** 是否多选模式 */
    var multiSelect: Boolean = false
    /**
     * Compared with size2() of the whole selection, not a count for this level, and it only blocks
     * additions.
     */
    var maxSelectCount: Int = 3

    /**
     * 是否显示之前选择项视图
     */
    private var showSelection = true

    /**
     * 清除当前级的所有选中项
     */
    fun clearSelection() {
        // Removes only the key built from an empty ItemKey extended with the cursor prefix up to
        // cursorLevel and index 0.
        val emptyKey = ItemKey()
        selectionManager?.remove(emptyKey.extend(dataProvider?.current?.prefix(cursorLevel), 0))
    }

    /**
     * Among entries sharing the cursor prefix at cursorLevel, keeps only the index-0 key built as
     * in clearSelection; entries with other prefixes stay.
     */
    fun deselectMismatched() {
        val data = dataProvider ?: return
        val manager = selectionManager ?: return
        val emptyKey = ItemKey()
        val currentKey = emptyKey.extend(data.current?.prefix(cursorLevel), 0)
        var i = 0
        // i advances only when nothing was removed, since removeAt shifts the next entry into slot
        // i.
        while (i < manager.size2()) {
            if (manager[i].hasPrefix(data.current, cursorLevel) && currentKey != manager[i]) {
                manager.removeAt(i)
            } else {
                i++
            }
        }
    }

    fun onItemSelected(item: TreeItem?, position: Int) {
        item ?: return
        // With maxLevel 3, cursorLevel 1 gives 2 > 1 and opens the children, while at cursorLevel
        // 2 every item is a leaf.
        if (maxLevel - 1 > cursorLevel && item.isHaveNextLevel()) {
            // 还有下级 向下级查询数据
            // 展示下级数据
            if (isSingle == true) {
                // Hides earlier selections while single mode browses deeper; a leaf click turns
                // them back on.
                showSelection = false
            }
            showNext?.invoke(item.nextData(), cursorLevel, position)
            notifyDataSetChanged()
        } else {
            // 叶子；
            val selected =
                selectionManager?.contains2(dataProvider?.current, cursorLevel, position)
            // reset always runs first, and the leaf is toggled only if it was not selected, so
            // clicking a selected leaf leaves nothing toggled.
            if ((isSingle == true)) {
                selectionManager?.reset()
                // selected is null without a selectionManager, so this check and every later
                // selected == false check fails.
                if (selected == false) {
                    selectionManager?.toggleAt(dataProvider?.current, cursorLevel, position)
                }
            } else if (this.multiSelect) {
                if (selected == false) {
                    // A filter returning true blocks only adding, and skips the removals below and
                    // onSelect as well.
                    itemFilter?.let { filter ->
                        if (filter.invoke(item)) return
                    }
                }
                // An isAll item drops the other entries under this prefix, and any other item
                // drops the index-0 key. Both happen before the limit check, so a removal can make
                // room, and both remain even when the limit rejects the click.
                if (item.isAll()) {
                    deselectMismatched()
                } else {
                    clearSelection()
                }
                selectionManager?.let {
                    if (it.size2() >= maxSelectCount && selected == false) {
                        onMaxSelect?.invoke()
                        return
                    }
                    selectionManager?.toggleAt(
                        dataProvider?.current,
                        cursorLevel,
                        position
                    )
                }
            } else {
                if (selected == false) {
                    itemFilter?.let { filter ->
                        if (filter.invoke(item)) return
                    }
                }
                // Elvis binds tighter than >=, so a missing manager counts as size 0.
                if (selectionManager?.size2() ?: 0 >= maxSelectCount && selected == false) {
                    onMaxSelect?.invoke()
                    return
                }
                selectionManager?.toggleAt(dataProvider?.current, cursorLevel, position)
            }
            // onSelect then runs for every leaf click not stopped by the filter or the limit, even
            // without a selectionManager.
            if (isSingle == true) {
                showSelection = true
            }
            // 更新数据
            onSelect?.invoke(item, position)
        }
    }


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: ExposureViewHolder,
        position: Int
    ) {
        // The listener keeps the bind-time position; the bounds check skips the click if setData
        // has since put in a shorter list.
        holder.itemView.setOnClickListener { v ->
            ClickTracker.trackViewClick(v)
            if (items != null && position < items?.size ?: 0) {
                val item = items!![position]
                onItemSelected(item, position)
            }
        }
        val data = dataProvider
        // 判断当前项是否是游标在第 cursorLevel 层的位置
        val isOnPath = data != null && data.matchesAt(cursorLevel, position)
        // With showSelection off, only the cursor path is highlighted.
        val flag = if (showSelection) {
            isOnPath || selectionManager?.contains2(
                data?.current,
                cursorLevel,
                position
            ) == true
        } else {
            isOnPath
        }
        adapter?.render(
            holder,
            items?.get(position),
            flag,
            position,
            selectionManager?.countChildren(data?.current, cursorLevel, position) ?: 0,
            cursorLevel
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExposureViewHolder {
        // Without a renderer each row is an empty View that onBindViewHolder leaves undrawn.
        return if (adapter != null) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(adapter.getLayoutId(), parent, false)
            ExposureViewHolder(inflate)
        } else {
            ExposureViewHolder(View(parent.context))
        }
    }

    /**
     * Only stores the list; the caller must notify the adapter before the new items are bound.
     */
    fun setData(items: List<TreeItem>?) {
        this.items = items
    }

}

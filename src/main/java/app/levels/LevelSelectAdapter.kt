/*
 * Shows one level of a multi-level tree picker and turns taps into either drilling down or
 * selecting. On levels above the last, a tap passes the item's child data to showNext. On the last
 * level, a tap toggles an entry in selectionManager, keyed by dataProvider.current, the level and
 * the row position, then reports the new count and calls onSelect. Binding reads the same two
 * objects to highlight the row on the current path, show a badge of selected children and set the
 * radio icon.
 */
package app.levels

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bytes.ViewClickBinder
import app.pathtree.ItemKey
import app.pathtree.PathTracker
import app.pathtree.SelectedItems
import app.pathtree.TreeItem
import app.exposure.holder.ExposureViewHolder
import app.util3.resolve
import v1.ClickTracker
import resource.ResourceUtils

class LevelSelectAdapter(
    var level: Int, //初始当前选中的树层
    val maxLevel: Int,
    var onSelect: ((TreeItem, Int) -> Unit)?, //回调当前选择的item
    var showNext: ((List<TreeItem>?, Int, Int) -> Unit)?, //展示下一级数据
    var onMaxSelect: (() -> Unit)?, //点击超过最大限制
    var onSelectNumChanged: ((Int) -> Unit)?, //选中数量变化
) : RecyclerView.Adapter<ExposureViewHolder>() {
    /**
     * Without it no badge is shown, no row is highlighted and selections are keyed with a null
     * path.
     */
    var dataProvider: PathTracker? = null
    var selectionManager: SelectedItems? = null
    var items: List<TreeItem>? = null
    /**
     * When true, the isAll() row on the last level excludes its siblings: picking it clears them,
     * and picking a sibling clears it.
     */
    var selectAllMode = false
    /**
     * The limit only blocks adding, so a selected entry can still be removed at the limit.
     */
    var maxSelectCount = 3 //最大选择上限

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExposureViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val itemView = inflater.inflate(R.layout.item_select_multi_level_data_view, parent, false)
        return ExposureViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun setData(data: List<TreeItem>?) {
        // Does not notify the adapter, so the caller must refresh the list.
        items = data
    }

    override fun onBindViewHolder(holder: ExposureViewHolder, position: Int) {
        // The listener keeps this bind's position, so the size check guards against items having
        // shrunk since binding.
        holder.itemView.setOnClickListener { view ->
            //点击埋点
            ClickTracker.trackClick(view)
            items?.let {
                if (position < it.size) {
                    onItemSelected(it[position], position)
                }
            }
        }
        val tvTextValue = holder.itemView.findViewById<TextView>(R.id.tvTextValue)
        val statusIconView = holder.itemView.findViewById<ImageView>(R.id.STATUS_ICON_VIEW)

        if (level == 0) {
            val selParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            selParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            tvTextValue.layoutParams = selParams

            tvTextValue.textSize = 16f
            ViewClickBinder.hide(statusIconView)
            holder.itemView.setBackgroundColor(Color.parseColor("#F2F2F2"))
        } else {
            val selParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            selParams.addRule(RelativeLayout.CENTER_VERTICAL)
            selParams.leftMargin = (12.toInt()).resolve()
            tvTextValue.layoutParams = selParams

            tvTextValue.textSize = 15f
            ViewClickBinder.show(statusIconView)
            holder.itemView.setBackgroundColor(Color.WHITE)
        }
        //展示选中的数量
        val numView = holder.itemView.findViewById<TextView>(R.id.NUMBER_VIEW)
        val manager = selectionManager
        val dataProvider = dataProvider
        // The badge counts selected entries under this row, and it is hidden on zero or when
        // either object is missing.
        if (manager != null && dataProvider != null) {
            val count = manager.countChildren(dataProvider.current, level, position)
            if (count > 0) {
                numView.visibility = View.VISIBLE
                numView.text = count.toString()
            } else {
                numView.visibility = View.GONE
            }
        } else {
            numView.visibility = View.GONE
        }

        tvTextValue.text = items?.get(position)?.showContent()
        val dp = dataProvider
        //选中当前的状态
        if (dp?.matchesAt(level, position) == true) {
            holder.itemView.setBackgroundColor(Color.WHITE)
            tvTextValue.setTextColor(ResourceUtils.getColor(R.color.color_theme_blue))
        } else {
            tvTextValue.setTextColor(Color.parseColor("#535353"))
            if (level == 0) {
                holder.itemView.setBackgroundColor(Color.parseColor("#F2F2F2"))
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE)
            }
            if (selectionManager?.contains2(dataProvider?.current, level, position) == true) {
                statusIconView.setImageResource(R.drawable.icon_radio_btn_select)
            } else {
                statusIconView.setImageResource(R.drawable.icon_radio_btn_unselect)
            }
        }
    }

    /**
     * 修改选中状态
     */
    fun handleSelectResult(oldSelect: Boolean?, position: Int) {
        val manager = selectionManager ?: return
        //已经选满上限，再选择只可以选择已经选择的
        if (manager.size2() >= maxSelectCount && oldSelect == false) {
            onMaxSelect?.invoke()
            return
        }
        // This is reached below the limit or when unselecting. With maxSelectCount 3 and 3
        // entries, a selected row is removed and 2 is reported, while an unselected row stops at
        // onMaxSelect. A null oldSelect is not false, so it skips the limit.
        manager.toggleAt(dataProvider?.current, level, position)
        onSelectNumChanged?.invoke(manager.size2())
    }

    /**
     * Removes the key made of the current path up to this level plus index 0, the key deselectAll
     * keeps, and adds nothing to the selection.
     */
    fun selectAll() {
        val current = dataProvider?.current?.prefix(level)
        val key = ItemKey().extend(current, 0)
        selectionManager?.remove(key)
    }

    fun deselectAll() {
        val current = dataProvider?.current?.prefix(level)
        val key = ItemKey().extend(current, 0)
        val provider = dataProvider
        val manager2 = selectionManager
        if (provider != null && manager2 != null) {
            // i is not advanced after a removal, because the next entry shifts into slot i. For
            // [A, B, C] with A and B matching, A is removed, then B at index 0 again, then C is
            // kept.
            var i = 0
            while (i < (selectionManager?.size2() ?: 0)) {
                val hasPrefix = selectionManager?.get(i)?.hasPrefix(dataProvider?.current, level) == true
                if (hasPrefix && key != selectionManager?.get(i)) { //前缀匹配且不是全选的key，清理掉
                    selectionManager?.removeAt(i)
                    continue
                }
                i++
            }
        }
    }

    fun onItemSelected(item: TreeItem?, position: Int) {
        item ?: return
        // With maxLevel 3, levels 0 and 1 drill down and level 2 selects. notifyDataSetChanged
        // rebinds this level after showNext.
        if (maxLevel - 1 > level) {
            showNext?.invoke(item.nextData(), level, position)
            notifyDataSetChanged()
        } else {
            // This is read before any clearing or toggling, so it reflects the row as tapped.
            val oldSelect = selectionManager?.contains2(dataProvider?.current, level, position)
            if (selectAllMode) {
                if (item.isAll()) {//选中全选项
                    deselectAll() //先清理选择的别的
                    // The limit is checked after clearing, so removing siblings can make room for
                    // this entry.
                    handleSelectResult(oldSelect, position)
                } else {
                    //选中非全选项，清理全选
                    selectAll()
                    handleSelectResult(oldSelect, position)
                }
            } else {
                //如果多选的数量超过了上限，也是不让点击的
                val manager = selectionManager
                if (manager != null) {
                    if (manager.size2() >= maxSelectCount && oldSelect == false) {
                        onMaxSelect?.invoke()
                        return
                    }
                }
                selectionManager?.toggleAt(dataProvider?.current, level, position)
                onSelectNumChanged?.invoke(selectionManager?.size2()!!)
            }
            //onSelect只在最后一级执行
            onSelect?.invoke(item, position)
        }
    }
}

/*
 * A row adapter whose subclasses bind each item in bindItem. Its listener setters and setNewData
 * accept Java-friendly types. Click callbacks receive this adapter and the data index, not the
 * adapter position.
 */
package adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表适配器：子类实现 bindItem 绑定每一行
 */
abstract class BaseItemAdapter<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    @LayoutRes layoutResId: Int = 0,
    data: MutableList<T>? = null
) : AbsQuickAdapter<T, VH>(layoutResId, data) {

    /** 条目点击回调，position 为数据下标 */
    fun interface OnItemClickListener {
        fun onItemClick(adapter: BaseItemAdapter<*, *>, view: View, position: Int)
    }

    abstract fun bindItem(holder: VH, item: T)

    override fun bindData(holder: VH, item: T) = bindItem(holder, item)

    /** Replaces the rows; any list type is taken, as with BaseQuickAdapter2. */
    @Suppress("UNCHECKED_CAST")
    fun setNewData(list: Collection<Any?>?) {
        // A MutableList is kept as the adapter's own list, any other collection is copied, and
        // null empties the rows. Element types are not checked here, so a wrong element fails only
        // when it is bound.
        setNewInstance((list as? MutableList<T>) ?: (list?.toMutableList() as MutableList<T>?))
    }

    open fun addData(newData: MutableCollection<out T>) {
        appendRows(newData)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        // Wraps the listener into the base class's lambda, and null removes it. Existing holders
        // see the change on their next click.
        itemClick = listener?.let { l -> { v: View, p: Int -> l.onItemClick(this, v, p) } }
    }

    fun setOnItemChildClickListener(listener: OnItemClickListener?) {
        itemChildClick = listener?.let { l -> { v: View, p: Int -> l.onItemClick(this, v, p) } }
    }
}

package adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import listener.ItemClickListener

/**
 * 单布局列表适配器：子类实现 convert 绑定每一行
 */
abstract class BaseQuickAdapter2<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    @LayoutRes layoutResId: Int = 0,
    data: MutableList<T>? = null
) : AbsQuickAdapter<T, VH>(layoutResId, data) {

    protected abstract fun convert(holder: VH, item: T)

    override fun bindData(holder: VH, item: T) = convert(holder, item)

    /**
     * Replaces the rows. Takes any list, so callers holding a BaseQuickAdapter2<*, *> can pass
     * their rows; a MutableList is kept as the adapter's own list.
     */
    @Suppress("UNCHECKED_CAST")
    fun setNewData(list: Collection<Any?>?) {
        setNewInstance((list as? MutableList<T>) ?: (list?.toMutableList() as MutableList<T>?))
    }

    /** Appends rows, typed like [setNewData]. */
    @Suppress("UNCHECKED_CAST")
    open fun addData(newData: Collection<Any?>) {
        appendRows(newData as Collection<T>)
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        itemClick = listener?.let { l -> { v: View, p: Int -> l.onItemClick(this, v, p) } }
    }

    fun setOnItemChildClickListener(listener: ItemClickListener?) {
        itemChildClick = listener?.let { l -> { v: View, p: Int -> l.onItemClick(this, v, p) } }
    }
}

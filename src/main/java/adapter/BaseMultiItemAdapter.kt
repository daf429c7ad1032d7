package adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * 多布局列表适配器：addItemType 登记每种 itemType 的布局，条目需实现 CoinItem
 */
abstract class BaseMultiItemAdapter<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseQuickAdapter2<T, VH>(0, data) {

    override fun convert(holder: VH, item: T) {}

    /** Binds one row; defaults to [convert]. */
    open fun onBindViewHolder(holder: VH, item: T) = convert(holder, item)

    override fun bindData(holder: VH, item: T) = onBindViewHolder(holder, item)
}

package adapter.item

import adapter.BaseItemAdapter
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder

/**
 * 多布局的 [BaseItemAdapter]：addItemType 登记每种 itemType 的布局，条目需实现 CoinItem
 */
abstract class BaseMultiItemAdapter<T> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseItemAdapter<T, BaseViewHolder>(0, data)

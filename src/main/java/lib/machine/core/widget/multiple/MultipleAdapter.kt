package lib.machine.core.widget.multiple

import androidx.annotation.LayoutRes
import app.exposure.holder.ExposureViewHolder
import app.machine.cascade.CascadeItemRenderer
import app.pathtree.TreeItem

/**
 * Row renderer of a multi-level picker, written by subclassing: the layout and the bind step
 * under their own names, handed to [CascadeItemRenderer] in its argument order.
 */
abstract class MultipleAdapter : CascadeItemRenderer {

    @LayoutRes
    abstract fun getInnerLayoutId(): Int

    abstract fun onBindItem(
        holder: ExposureViewHolder?,
        data: TreeItem?,
        isSelect: Boolean,
        position: Int,
        selectCount: Int,
        level: Int
    )

    override fun getLayoutId(): Int = getInnerLayoutId()

    override fun render(
        holder: ExposureViewHolder?,
        itemData: TreeItem?,
        isSelect: Boolean,
        position: Int,
        selectCount: Int,
        level: Int
    ) = onBindItem(holder, itemData, isSelect, position, selectCount, level)
}

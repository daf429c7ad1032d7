/*
 * The caller supplies the card layout and draws each card from its tree item, selection flag,
 * position, child-selection count and level.
 */
package app.machine.cascade

import androidx.annotation.LayoutRes
import app.exposure.holder.ExposureViewHolder
import app.pathtree.TreeItem

/**
 * 卡片渲染接口，由调用方实现
 */
interface CascadeItemRenderer {

    @LayoutRes
    fun getLayoutId(): Int

    fun render(
        holder: ExposureViewHolder?,
        itemData: TreeItem?,
        isSelect: Boolean,
        position: Int,
        selectCount: Int,
        level: Int
    )

}

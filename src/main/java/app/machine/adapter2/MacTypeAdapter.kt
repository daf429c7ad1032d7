/*
 * Binds each MacTypeEntityV2 to an item_mac_type row, showing its name and switching the name's
 * background and text color on the item's select flag. Both are set on every bind, so a recycled
 * row never keeps the look of its previous item. The list starts empty and is filled through the
 * base adapter.
 */
package app.machine.adapter2

import android.widget.TextView
import androidx.core.content.ContextCompat
import adapter.BaseQuickAdapter2
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder

class MacTypeAdapter : BaseQuickAdapter2<MacTypeEntityV2, BaseViewHolder>(R.layout.item_mac_type, ArrayList()) {

    override fun convert(holder: BaseViewHolder, item: MacTypeEntityV2) {
        val tvName = holder.getView<TextView>(R.id.tvName)
        tvName.text = item.name

        // 设置背景
        tvName.setBackgroundResource(if (item.select) R.drawable.bg_machine_type_selected2 else R.drawable.bg_machine_type_unselected2)

        val colorRes = if (item.select) R.color.white else R.color.colorblack66
        tvName.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}

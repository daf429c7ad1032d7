/*
 * Binds each MacTypeEntityV2 row to the item_mac_type layout, putting its name in the text view,
 * or an empty string when the name is null.
 */
package app.machine.adapter

import adapter.BaseQuickAdapter2
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder

class MacTypeAdapter :
        BaseQuickAdapter2<MacTypeEntityV2, BaseViewHolder>(R.layout.item_mac_type, mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: MacTypeEntityV2) {
        holder.setText(R.id.item_mac_type_tv, item.name ?: "")
    }
}

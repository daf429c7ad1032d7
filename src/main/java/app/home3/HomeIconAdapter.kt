/*
 * Shows HomeIconEntity items in a list, with one home_icon row for each item, filled through data
 * binding.
 */
package app.home3

import adapter.BaseQuickAdapter2
import app.R
import app.binding3.BindingViewHolder
import app.databinding.HomeIconBinding
import com.daltato.machine.machine.model.entity.HomeIconEntity

class HomeIconAdapter (): BaseQuickAdapter2<HomeIconEntity,BindingViewHolder<HomeIconBinding>>(R.layout.home_icon) {
    override fun convert(
        holder: BindingViewHolder<HomeIconBinding>,
        item: HomeIconEntity
    ) {
        holder.binding?.homeIcon = item
        // Applies the new item now, so a recycled row never shows its old icon for a frame.
        holder.binding?.executePendingBindings()
    }


}

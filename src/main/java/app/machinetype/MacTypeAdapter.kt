/*
 * Binds MacTypeEntityV2 items into mac_type rows through data binding.
 */
package app.machinetype

import app.databinding.MacTypeBinding
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import adapter.BaseQuickAdapter2
import app.binding3.BindingViewHolder

class MacTypeAdapter : BaseQuickAdapter2<MacTypeEntityV2, BindingViewHolder<MacTypeBinding>>(R.layout.mac_type, arrayListOf()) {

    /**
     * executePendingBindings applies the new item at once, so a recycled row does not show the
     * previous item for a frame.
     */
    override fun convert(holder: BindingViewHolder<MacTypeBinding>, item: MacTypeEntityV2) {
        holder.binding?.setItem(item)
        holder.binding?.executePendingBindings()
    }
}

package app.machinetype

import app.databinding.MacTypeBinding
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import ng.f_2
import app.binding3.a_2

class MacTypeAdapter : f_2<MacTypeEntityV2, a_2<MacTypeBinding>>(R.layout.mac_type, arrayListOf()) {

    /**
     * Binds the item at once rather than on the next frame. Nothing happens if no binding is
     * returned.
     */
    override fun o(holder: a_2<MacTypeBinding>, item: MacTypeEntityV2) {
        holder.a()?.item = item
        holder.a()?.executePendingBindings()
    }
}

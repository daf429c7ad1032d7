/*
 * Binds each SelectAreaEntity to the select_area layout through data binding, then fills the
 * distance field with the straight distance from the item's location to a reference point. The
 * field is cleared until setReferencePoint gets a point, and also for items without a location.
 * Setting the point only stores it, so the rows show the new distances only when they are bound
 * again.
 */
package app.selectarea2

import app.R
import app.binding3.BindingViewHolder
import app.databinding.SelectAreaBinding
import app.map2.MapUtils
import com.daltato.map.model.LatLngDelegate
import com.daltato.map.model.SelectAreaEntity
import date.FormatUtil
import java.util.ArrayList
import adapter.BaseQuickAdapter2

class SelectAreaAdapter: BaseQuickAdapter2<SelectAreaEntity, BindingViewHolder<SelectAreaBinding>>(R.layout.select_area, ArrayList()){

    private var referencePoint: LatLngDelegate? = null

    override fun convert(holder: BindingViewHolder<SelectAreaBinding>, item: SelectAreaEntity) {
        holder.binding?.apply {
            setSelectArea(item)
            // Applies the binding now, so the row shows this item before it is drawn.
            this.executePendingBindings()
        }
        val location = item.location
        // Copying the field into a local value lets the null check below smart-cast it.
        val referencePoint = referencePoint
        if (location == null || referencePoint == null){
            // Rows are recycled, so clearing the text stops a previous item's distance from
            // staying visible.
            holder.setText(R.id.tv_distance, "")
            return
        }
        val distance = MapUtils.calculateDistance(location, referencePoint)
        // Example: 850.4 shows as "850米" because toInt drops the fraction. 2345 becomes
        // formatDecimal(2.345, 1) followed by "千米". A negative value also falls into the kilometre
        // branch.
        if (distance in 0.0..1000.0){
            holder.setText(R.id.tv_distance, distance.toInt().toString() + "米")
        }else {
            holder.setText(R.id.tv_distance, FormatUtil.formatDecimal(distance.div(1000), 1) + "千米")
        }
    }

    fun setReferencePoint(delegate: LatLngDelegate?){
        referencePoint = delegate
    }
}

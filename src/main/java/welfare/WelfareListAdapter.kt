/*
 * Fills each welfare row from MyWelfareListData. The name, content and value go in as text. Then
 * is_overdue chooses between a grey expired style and a blue valid style, each with an end text
 * built from out_time.
 */
package welfare

import adapter.BaseQuickAdapter2
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MyWelfareListData
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import common.base.util.hide
import common.base.util.show

class WelfareListAdapter : BaseQuickAdapter2<MyWelfareListData, BaseViewHolder>(R.layout.item_welfare) {

    init {
        // Registers vClickArea for child click callbacks. It is hidden on expired rows, so those
        // rows give no such click.
        addChildClickViewIds(R.id.vClickArea)
    }

    override fun convert(holder: BaseViewHolder, item: MyWelfareListData) {
        holder.setText(R.id.tvWelfareName, item.welfare.name)
        holder.setText(R.id.tv_desc, item.welfare.content)
        holder.setText(R.id.tv_amount, item.welfare.value.toString())
        // Expired rows show ivBatchUse and hide the click area, while valid rows do the opposite,
        // so exactly one of the two is shown.
        if (item.is_overdue) {
            holder.getView<RelativeLayout>(R.id.rlItem).setBackgroundResource(R.drawable.shape_bg_grey_radius_8)
            holder.getView<View>(R.id.ivBatchUse).show()
            holder.getView<TextView>(R.id.vClickArea).hide()
            holder.setText(R.id.tvEnd, item.out_time + " 已过期")
        } else {
            holder.getView<RelativeLayout>(R.id.rlItem).setBackgroundResource(R.drawable.shape_bg_blue_gradient_to_right_gradient_blue_radius4)
            holder.getView<View>(R.id.ivBatchUse).hide()
            holder.getView<TextView>(R.id.vClickArea).show()
            holder.setText(R.id.tvEnd, "有效期至  ：${item.out_time}")
        }
    }

}

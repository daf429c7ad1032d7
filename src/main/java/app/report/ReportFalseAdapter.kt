package app.report

import android.widget.ImageView
import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseQuickAdapter
import com.daltato.machine.R
import com.daltato.machine.machine.report.entity.ReportFalseInfoEntity

/** The complaint reasons the server lists; a tapped row toggles its selection. */
class ReportFalseAdapter : BaseQuickAdapter<ReportFalseInfoEntity, BaseViewHolder>(R.layout.item_report_reason) {

    override fun convert(helper: BaseViewHolder, item: ReportFalseInfoEntity) {
        helper.setText(R.id.tvReasonText, item.getShowString())
        helper.getView<ImageView>(R.id.ivCheck).isSelected = item.isSelected
    }
}

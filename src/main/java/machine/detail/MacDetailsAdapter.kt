/*
 * Renders machine listing rows in which the title starts with a coloured status tag and the
 * visible action buttons depend on the item's review state, top status and release state. convert
 * first calls bindStatusText, which goes through buildTitleSpannable to createTagSpan. It then
 * resets every action view to a default and reveals views again according to the item flags. For
 * approved items, the tag text comes from selectedStatus, which is one value shared by all rows
 * and set from outside.
 */
package machine.detail

import adapter.BaseQuickAdapter2
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import app.density.ScreenUtils
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import resource.ResourceUtils
import span.RoundBackgroundSpan
import app.bytes.ViewClickBinder

class MacDetailsAdapter :
    BaseQuickAdapter2<MacDetailsUpdateEntity, BaseViewHolder>(R.layout.mac_category_item) {

    /**
     * Codes "1" to "5" select the tag text; null or any other code gives an empty tag.
     */
    var selectedStatus: String? = null

    /**
     * Registers these view ids for child-click handling, so taps on the action buttons and the
     * rent layout are reported to the adapter's child click listener.
     */
    init {
        //点击
        addChildClickViewIds(R.id.ll_rent_layout)
        addChildClickViewIds(R.id.tv_release)
        addChildClickViewIds(R.id.tv_press_release)
        addChildClickViewIds(R.id.tv_checking)
        addChildClickViewIds(R.id.tv_renewal)
        addChildClickViewIds(R.id.tv_top_order)
        addChildClickViewIds(R.id.tv_cancel_top)
        addChildClickViewIds(R.id.tv_not_pass)
        addChildClickViewIds(R.id.tv_delete)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(holder: BaseViewHolder, item: MacDetailsUpdateEntity) {

        bindStatusText(holder, item)

        // Recycled holders keep their old visibility, so every toggled view is reset here: all are
        // hidden except tvChecking, which is shown.
        val tvDueTime = holder.getView<TextView>(R.id.tv_due_time)
        ViewClickBinder.gone(tvDueTime)

        val tvTopOrder = holder.getView<TextView>(R.id.tv_top_order)
        ViewClickBinder.gone(tvTopOrder)

        val tvCancelTop = holder.getView<TextView>(R.id.tv_cancel_top)
        ViewClickBinder.gone(tvCancelTop)

        val tvChecking = holder.getView<TextView>(R.id.tv_checking)
        ViewClickBinder.visible(tvChecking)

        val tvRelease = holder.getView<TextView>(R.id.tv_release)
        ViewClickBinder.gone(tvRelease)

        val tvPressRelease = holder.getView<TextView>(R.id.tv_press_release)
        ViewClickBinder.gone(tvPressRelease)

        val tvRenewal = holder.getView<TextView>(R.id.tv_renewal)
        ViewClickBinder.gone(tvRenewal)

        val vDivider = holder.getView<View>(R.id.v_divider)
        ViewClickBinder.gone(vDivider)

        val llRentLayout = holder.getView<LinearLayout>(R.id.ll_rent_layout)
        ViewClickBinder.gone(llRentLayout)

        val tvNotPass = holder.getView<TextView>(R.id.tv_not_pass)
        ViewClickBinder.gone(tvNotPass)

        // A rejected flag shows tvNotPass, but a topped item in either later block hides it again.
        if (item.isNotPass) {
            ViewClickBinder.visible(tvNotPass)
        }
        //审核中
        if (item.isChecking) {
            // isChecking and isCheckPass are tested in separate ifs, so an item with both flags
            // runs both blocks in this order.
            ViewClickBinder.gone(tvChecking)
            if (item.isTop) {
                ViewClickBinder.gone(tvNotPass)
                ViewClickBinder.visible(tvCancelTop)
                ViewClickBinder.visible(tvDueTime)
                tvDueTime.text = "到期时间：${item.etime}"
            } else {
                tvDueTime.text = ""
                ViewClickBinder.visible(tvTopOrder)
                // While under review, an item whose top period has lapsed reads "预约置顶"; otherwise
                // it reads "继续置顶".
                if (item.top_over_due) {
                    tvTopOrder.text = "预约置顶"
                } else {
                    tvTopOrder.text = "继续置顶"
                }
            }
        }

        //审核通过 待交易/已出租
        if (item.isCheckPass) {
            // tvChecking is shown again here, which matters when the checking block above has just
            // hidden it.
            ViewClickBinder.visible(tvChecking)

            //待交易
            if (item.underRelease()) {

                // A passed item that is underRelease shows the divider, the rent layout, and the
                // renewal and release buttons.
                ViewClickBinder.visible(vDivider)
                ViewClickBinder.visible(llRentLayout)

                ViewClickBinder.visible(tvRenewal)
                ViewClickBinder.visible(tvRelease)

                if (item.isTop) {
                    ViewClickBinder.gone(tvNotPass)
                    ViewClickBinder.visible(tvDueTime)
                    tvDueTime.text = "到期时间：${item.etime}"
                    ViewClickBinder.visible(tvCancelTop)
                } else {
                    tvDueTime.text = ""
                    ViewClickBinder.visible(tvTopOrder)
                    // The lapsed-top wording here is "我要置顶", unlike "预约置顶" in the review block.
                    if (item.top_over_due) {
                        tvTopOrder.text = "我要置顶"
                    } else {
                        tvTopOrder.text = "继续置顶"
                    }
                }
            }
            //已出租
            if (item.pressRelease()) {
                // Runs after the underRelease block, so an item matching both conditions ends up
                // with press-release shown and release hidden.
                ViewClickBinder.visible(tvPressRelease)
                ViewClickBinder.gone(tvRelease)
            }

        }

    }

    /**
     * For example, selectedStatus "3" or "4" both give "已完成".
     */
    fun getRentedStatusText(): String {
        val status = selectedStatus ?: return ""
        return when (status) {
            "1" -> "已租到"
            "2" -> "已出租"
            "3" -> "已完成"
            "4" -> "已完成"
            "5" -> "已招满"
            else -> ""
        }
    }

    /**
     * For example, selectedStatus "2" gives "出租中", and "3" or "4" give "待交易".
     */
    fun getBiddingStatusText(): String {
        val status = selectedStatus ?: return ""
        return when (status) {
            "1" -> "求租中"
            "2" -> "出租中"
            "3" -> "待交易"
            "4" -> "待交易"
            "5" -> "招聘中"
            else -> ""
        }
    }

    fun buildTitleSpannable(item: MacDetailsUpdateEntity): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        // The approved check comes first. An approved item that is neither underRelease nor
        // pressRelease gets no tag, only the space and the title.
        if (item.isCheckPass) {
            if (item.underRelease()) {
                ssb.append(
                    createTagSpan(getBiddingStatusText(), ResourceUtils.getColor(R.color.color_d4684d))
                )
            } else if (item.pressRelease()) {
                ssb.append(
                    createTagSpan(getRentedStatusText(), ResourceUtils.getColor(R.color.color_619F38))
                )
            }
        } else if (item.isChecking) {
            ssb.append(
                createTagSpan("审核中", ResourceUtils.getColor(R.color.color_ff8c00))
            )
        } else {
            ssb.append(
                createTagSpan("未通过", ResourceUtils.getColor(R.color.color_FF0000))
            )
        }
        // The space is always appended, even when the title is blank.
        ssb.append(" ")
        if (!item.title.isNullOrBlank()) {
            ssb.append(item.title)
        }
        return ssb
    }

    /**
     * The dp sizes are converted to pixels for the current screen density before they are passed
     * to RoundBackgroundSpan.
     */
    fun createTagSpan(tag: String, backgroundColor: Int): SpannableString {
        val spannableString = SpannableString(tag)
        val span = RoundBackgroundSpan(
            context,
            backgroundColor,
            tag,
            ScreenUtils.dpToPx(12f).toFloat(),
            Color.WHITE,
            ScreenUtils.dpToPx(4f).toFloat(),
            ScreenUtils.dpToPx(19f).toFloat(),
            true
        )
        // The span covers the whole tag. EXCLUSIVE_EXCLUSIVE keeps it from growing over the space
        // and title appended after it.
        spannableString.setSpan(span, 0, tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun bindStatusText(helper: BaseViewHolder, item: MacDetailsUpdateEntity) {
        val ssb = buildTitleSpannable(item)
        val tvMachineName = helper.getView<TextView>(R.id.tv_machine_name)
        // SPANNABLE keeps the tag span on the text stored in the TextView.
        tvMachineName.setText(ssb, TextView.BufferType.SPANNABLE)
    }

}

/*
 * Renders a coin record list that mixes a summary header with a date and income and pay totals,
 * record rows, a duration row and a today row. Taps on the header's date views and on the today
 * row go to the optional itemDateClick callback, which receives a view id. Record rows look at
 * their neighbours in the list to decide which top and bottom decorations to show, so summary
 * items mark the edges of each group of records.
 */
package coinrecord3

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import adapter.BaseMultiItemAdapter
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.coin_record.entity.CoinRecordEntity
import com.daltato.machine.machine.usercenter.coin_record.entity.CoinSumEntity
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import app.view.setOnClickListenerDebounced
import image.transcode.ImageLoader
import app.machine.MachineCache
import coin.CoinItem
import resource.ResourceUtils

/**
 * 金币记录列表
 */
class CoinRecordAdapter(private val itemDateClick: ((Int) -> Unit)? = null) : BaseMultiItemAdapter<CoinItem, BaseViewHolder>(ArrayList()) {

    companion object {}

    /**
     * Maps each view type to its layout. Type 102 has no branch in convert, so its row shows the
     * layout unchanged.
     */
    init {
        addItemType(100, R.layout.item_coin_sum)
        addItemType(101, R.layout.item_coin_record)
        addItemType(102, R.layout.item_coin_duration)
        addItemType(103, R.layout.item_coin_today)
    }


    override fun convert(holder: BaseViewHolder, item: CoinItem) {
        when (holder.itemViewType) {
            // 汇总
            100 -> {
                // Each date control passes its own view id, so the caller can tell which one was
                // tapped. The today row reports tvPhone.
                holder.getView<View>(R.id.tv_time).setOnClickListenerDebounced {
                    itemDateClick?.invoke(R.id.tv_time)
                }
                holder.getView<View>(R.id.ivChoiceDate).setOnClickListenerDebounced {
                    itemDateClick?.invoke(R.id.ivChoiceDate)
                }

                if (item is CoinSumEntity) {
                    val tmpStr = item.getFormatTime()
                    holder.getView<TextView>(R.id.tv_time).setText(buildDateSpan(tmpStr), TextView.BufferType.SPANNABLE)
                    holder.setText(R.id.tv_income, item.add ?: "0")
                    holder.setText(R.id.tv_pay, item.sub ?: "0")
                }

            }

            // 今日
            103 -> {
                // Shows the customer-service phone, which a tap dials.
                holder.setText(R.id.tvToday, MachineCache.servicePhone ?: "")
                holder.getView<View>(R.id.tvToday).setOnClickListenerDebounced {
                    itemDateClick?.invoke(R.id.tvPhone)
                }
            }

            // 记录
            101 -> {
                if (item is CoinRecordEntity) {
                    // A record right after a summary shows the top cap rl_top. A record right
                    // before a summary shows rl_bottom and hides view_bottom. For example, [Sum,
                    // Rec A, Rec B, Sum] gives A the top cap and B the bottom cap.
                    val layoutPosition = getItemPosition(item)
                    val previousItem = getItem(layoutPosition - 1)
                    val nextItem = getItem(layoutPosition + 1)
                    holder.setNewVisible(R.id.rl_top, previousItem is CoinSumEntity)
                    holder.setVisible(R.id.view_bottom, nextItem !is CoinSumEntity)
                    holder.setNewVisible(R.id.rl_bottom, nextItem is CoinSumEntity)

                    ImageLoader.load(
                        context,
                        r = item.icon,
                        errorResId = 0,
                        imageView = holder.getView(R.id.iv_income_pay)
                    )
                    holder.setText(R.id.tv_name, item.title ?: "")
                    holder.setText(R.id.tv_time, item.getTimeStr())
                    // A record either shows its desc in tv_context or shows the detail view
                    // cl_view_detail, never both.
                    holder.setNewVisible(R.id.tv_context, !item.hasDetail())
                        .setText(R.id.tv_context, item.desc ?: "")

                    holder.setNewVisible(R.id.cl_view_detail, item.hasDetail())

                    // Income amounts are shown in textRed2, and all other amounts in textblack66.
                    holder.setText(R.id.tv_coin, item.getCoinStr())
                        .setTextColor(
                            R.id.tv_coin,
                            if (item.isIncome()) ResourceUtils.getColor(R.color.textRed2) else ResourceUtils.getColor(R.color.textblack66)
                        )
                }
            }
        }
    }

    /**
     * Makes the text between "年" and "月" bold and 32dp in size, since the true flag means dip
     * units. If "年" is at index 4 and "月" is at index 7, the span covers indices 5 and 6. A null
     * or blank input returns an empty SpannableString.
     */
    fun buildDateSpan(dateStr: String?): SpannableString {
        if (dateStr.isNullOrBlank()) return SpannableString("")
        val start = dateStr.indexOf("年") + 1
        val end = dateStr.indexOf("月")
        val ss = SpannableString(dateStr)
        ss.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(AbsoluteSizeSpan(32, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }


}

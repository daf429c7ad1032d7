/*
 * Binds coin-income records to rows with topic, description, time, icon and a plus-prefixed coin
 * count; unlike the spending list, it sets no click handling.
 */
package com.daltato.machine.machine.usercenter.score.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseQuickAdapter
import com.daltato.machine.machine.model.entity.CoinRecordInfo
import com.daltato.push.R
import lib.common.util.image.ImageLoadUtils

/**
 * Description: 鱼泡币来源记录Adapter
 */
class MacCoinSourceRecordAdapter : BaseQuickAdapter<CoinRecordInfo, BaseViewHolder>(R.layout.adapter_item_bubble_source_record) {

    @SuppressLint("UseCompatLoadingForDrawables")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(helper: BaseViewHolder, item: CoinRecordInfo) {
        helper.setTextById(R.id.tvTitle, item.topic)
        helper.setTextById(R.id.tvHour, item.desc)
        helper.setTextById(R.id.tvTime, item.time)

        val icon = helper.getView<ImageView>(R.id.iv_icon)
        ImageLoadUtils.load(baseActivity, item.icon, 0, icon)
        // The coin value is shown as received, e.g. "5" becomes "+5", with no special case for
        // zero.
        helper.setTextById(R.id.tvCoinCount, "+" + item.coin)
    }

    /**
     * trimMargin strips each line's margin up to '|', giving a two-line empty message.
     */
    override fun getDefaultEmptyText(): String {
        return """暂无鱼泡币来源记录
            |发布消息、玩大转盘可免费获得鱼泡币""".trimMargin()
    }
}

/*
 * Binds coin-spending records to rows showing topic, time, description, icon and cost, and opens a
 * linked detail page when a row is tapped. The tap handler checks the record's state in order.
 * Deleted or forbidden records only show a dismissable message. Company records open the provider
 * page, and every other record opens the machine detail page.
 */
package com.daltato.machine.machine.usercenter.score.adapter

import android.widget.ImageView
import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseQuickAdapter
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.CoinRecordInfo
import com.daltato.machine.machine.provider.ProviderDetailsActivity
import com.daltato.push.R
import navigation.ActivityNavigator as ActivityLauncher
import common.base.utils.dialog.DialogHelper
import lib.common.util.image.ImageLoadUtils
import click.onClick
import common.app.core.feature.settings.AppSettings

/**
 * Description: 鱼泡币消耗记录（扩展）Adapter
 */
class MacCoinExpandRecordAdapter : BaseQuickAdapter<CoinRecordInfo, BaseViewHolder>(R.layout.adapter_item_bubble_record) {

    override fun convert(helper: BaseViewHolder, item: CoinRecordInfo) {
        helper.setTextById(R.id.tvTitle, item.topic)
        helper.setTextById(R.id.tvTime, item.time)
        helper.setTextById(R.id.tvHour, item.desc)
        helper.setTextById(R.id.tvCostCount, "消耗鱼泡币*" + item.coin)
        val icon = helper.getView<ImageView>(R.id.iv_icon)
        ImageLoadUtils.load(baseActivity, item.icon, 0, icon)
        // Only the exact string "0" shows as free; any other value, e.g. "3", shows as "-3". The
        // cost line above still prints the raw value.
        helper.setTextById(R.id.tvTreadName,if (item.coin == "0") "免费" else "-" + item.coin)
        item.run {
            helper.itemView.onClick {
                // Deleted is checked before forbidden, so a record that is both shows the deletion
                // message.
                if (this.isDeleted()) {
                    DialogHelper.showMessage(
                        baseActivity,
                        "该信息已经删除"
                    ) { sweetAlertDialog -> sweetAlertDialog.dismiss() }
                } else if (this.isForbidden()) {
                    DialogHelper.showMessage(
                        baseActivity,
                        "该信息被投诉过多，无法进行查看"
                    ) { sweetAlertDialog -> sweetAlertDialog.dismiss() }
                } else {
                    if (this.isCompany()) {//需要进入服务商信息
                        ActivityLauncher.from(baseActivity, ProviderDetailsActivity::class.java).run {
                            putBoolean("IS_BAR_IMMERSIVE", false)//需要关闭沉浸式
                            putString("KEY_DATA", item.uu_id)
                            startActivity()
                        }
                    } else {//需要进入机手信息
                        //需要关闭沉浸式
                        AppSettings.setImmersive(false)
                        // The third argument picks a mode: driver consumption always passes "5".
                        // Otherwise a null or blank mode falls back to type, and a null type or
                        // mode becomes an empty string. A null uu_id is also passed as an empty
                        // string.
                        MacDetailsActivity.start(baseActivity, item.uu_id?:"", when {
                                item.isConsumeOnDriver() -> "5"
                                item.mode.isNullOrBlank() -> item.type?:""
                                else -> item.mode?:""
                            })
                    }

                }


            }
        }
    }


    override fun getDefaultEmptyText(): String {
        return """暂无鱼泡币消耗记录
            |查看完整电话或置顶消息会生成消耗记录""".trimMargin()
    }
}

/*
 * Binds each CompanyReleaseInfo to a list row, filling in the cover, title, area and time. It also
 * sets a deal-state label whose color and wording depend on whether the deal is done and on
 * dealType. Set dealType before any row is clicked, because the click handler passes it to
 * MacDetailsActivity.start with a non-null assertion.
 */
package com.daltato.machine.machine.provider.adpter

import android.widget.TextView

import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseQuickAdapter
import com.daltato.machine.R
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.CompanyReleaseInfo

import resource.ResourceUtils
import click.onClick

import common.app.core.feature.settings.AppSettings

class CompanyReleaseAdapter protected constructor() :
    BaseQuickAdapter<CompanyReleaseInfo, BaseViewHolder>(0) {
    var dealType: String? = null

    override fun convert(helper: BaseViewHolder, item: CompanyReleaseInfo) {
        helper.loadImage(baseActivity, R.id.ivCover, item.cover, 0)
        helper.setTextById(com.daltato.push.R.id.tvTitle, item.title);
        helper.setTextById(R.id.tvAddr, "地区：" + item.area)
        helper.setTextById(R.id.tvTime, "时间：" + item.time)
        val tvDealState = helper.getView<TextView>(R.id.tvDealState)
        if (!item.isDealDone()) {
            tvDealState.setTextColor(ResourceUtils.getColor(com.daltato.push.R.color.colorGreen))
            // A dealType of "2" selects the rental wording, while any other value, null included,
            // selects the trading wording.
            if ("2" == dealType) {
                tvDealState.setText("待租中")
            } else {
                tvDealState.setText("待交易")
            }
        } else {
            tvDealState.setTextColor(ResourceUtils.getColor(com.daltato.push.R.color.colorTextBlack))
            if ("2" == dealType) {
                tvDealState.setText("已出租")
            } else {
                tvDealState.setText("已交易")
            }
        }
        helper.itemView.onClick {
            // The open-details setting is written before the details screen starts, and a null uu
            // is passed as an empty string.
            AppSettings.setOpenDetails(true)
            MacDetailsActivity.start(baseActivity, item.uu ?: "", dealType!!);
        }
    }

}

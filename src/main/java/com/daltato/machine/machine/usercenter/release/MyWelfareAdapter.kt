/*
 * Binds each welfare record to a list row, filling in its title, content and point value. The row
 * is then styled as expired or usable from is_overdue. Only usable rows register the go-use button
 * for child clicks; expired rows show an expired mark instead.
 */
package com.daltato.machine.machine.usercenter.release

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseQuickAdapter
import com.daltato.machine.machine.model.entity.MyWelfareListData
import com.daltato.push.R
import common.base.util.hide
import common.base.util.show

/**
 * 我的福利列表Adapter
 */
class MyWelfareAdapter : BaseQuickAdapter<MyWelfareListData, BaseViewHolder>(R.layout.adapter_item_welfare) {


    override fun convert(helper: BaseViewHolder, item: MyWelfareListData) {
        helper.setTextById(R.id.tv_title, item.welfare.name)
        helper.setTextById(R.id.tv_content, item.welfare.content)
        helper.setTextById(R.id.tv_points, item.welfare.value.toString())
        // Each branch sets the background, the visibility of both views and the deadline text, so
        // a row that was last bound in the other state is fully reset.
        if (item.is_overdue){
            helper.getView<RelativeLayout>(R.id.rl_left_part).setBackgroundResource(R.drawable.ic_welfare_expired_bg)
            helper.getView<ImageView>(R.id.iv_time_out).show()
            helper.getView<TextView>(R.id.tv_go_use).hide()
            // Expired rows show out_time, the date the item expired.
            helper.setTextById(R.id.tv_deadline,"${item.out_time} 已过期")
        }else{
            helper.getView<RelativeLayout>(R.id.rl_left_part).setBackgroundResource(R.drawable.ic_welfare_bg)
            helper.getView<ImageView>(R.id.iv_time_out).hide()
            helper.getView<TextView>(R.id.tv_go_use).show()
            helper.setTextById(R.id.tv_deadline,"有效期至  ：${item.out_time}")
            helper.addOnClickListener(R.id.tv_go_use)
        }
    }

    override fun getDefaultEmptyText(): String {
        return "暂无福利记录"
    }
}

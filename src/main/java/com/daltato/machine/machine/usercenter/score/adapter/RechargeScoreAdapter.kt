/*
 * Shows recharge packages as selectable tiles, each with a price title and a coin description, on
 * a multi-select base adapter that tracks isChoose. convert runs the base binding first. It then
 * gives a chosen tile the checked shape and checkbox, and clears both for an unchosen one.
 */
package com.daltato.machine.machine.usercenter.score.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseMultiSelectAdapter
import com.daltato.machine.machine.model.entity.CoinPriceEntity
import com.daltato.push.R
import common.base.util.ResUtils
import common.base.util.hide
import app.ui.display.DensityUtils
import common.base.util.show

class RechargeScoreAdapter : BaseMultiSelectAdapter<CoinPriceEntity, BaseViewHolder>(R.layout.adapter_item_recharge_score, null) {

    /**
     * Three tiles share the screen width after two dp_15 margins and 60dp are removed; e.g. with a
     * 1080px screen, dp_15 of 45px and 60dp of 180px, (1080 - 90 - 180) / 3 = 270px.
     */
    var itemWidth = ((DensityUtils.getScreenWidth() - 2 * ResUtils.getDimension(R.dimen.dp_15) - DensityUtils.dp2px(60f)) / 3f).toInt()
    var itemHeight = DensityUtils.dp2px(90f)
    /**
     * Built once from itemWidth and itemHeight at construction, so reassigning either later does
     * not change these params.
     */
    var layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(itemWidth, itemHeight).apply {
        // RelativeLayout 时候用
        addRule(RelativeLayout.CENTER_IN_PARENT)
    }

    override fun getChooseImageRes(): Int = R.drawable.rb_select

    override fun getUnchooseImageRes(): Int = 0

    override fun convert(holder: BaseViewHolder, item: CoinPriceEntity) {
        super.convert(holder, item)
        val mRLRoot = holder.getView<RelativeLayout>(R.id.rlRoot)
        val mTvTitle = holder.getView<TextView>(R.id.tvTitle)
        val mTvDes = holder.getView<TextView>(R.id.tvDes)
        val mIvCheck = holder.getView<ImageView>(R.id.checkbox)

        mTvTitle.text = ResUtils.getString(R.string.recharge_money, item.price)
        mTvDes.text = ResUtils.getString(R.string.score_des,item.coin)
        // Both branches set the background and the checkbox, so a row last bound to a chosen item
        // loses its checked look.
        if (item.isChoose) {
            // 背景 selector 有问题，直接用代码替换了
            if (mRLRoot != null) {
                mRLRoot.background = ResUtils.getDrawable(R.drawable.shape_pay_checked)
            }
            mIvCheck?.show()
        } else {
            mIvCheck?.hide()
            // 背景 selector 有问题，直接用代码替换了
            if (mRLRoot != null) {
                mRLRoot.background = null
            }
        }
    }

}

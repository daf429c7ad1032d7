/*
 * Binds each ProviderListEntity to an item_provider row, filling in the name, the area and the
 * logo with a no-photo fallback. It also builds a strip of tag labels from the item's class list
 * and shows or hides a VIP badge. Rows are recycled, so each bind resets every piece of view state
 * it touches.
 */
package com.daltato.machine.machine.provider.adpter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseQuickAdapter
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.ProviderListEntity

import common.base.util.hide
import app.density.ScreenUtils.dp2px
import common.base.util.show

class ProviderListAdapter : BaseQuickAdapter<ProviderListEntity, BaseViewHolder>(R.layout.item_provider) {

    override fun convert(helper: BaseViewHolder, item: ProviderListEntity) {
        helper.setTextById(R.id.tvName, item.name)
        helper.setTextById(R.id.tvAddr, item.area)
        helper.loadImage(baseActivity, R.id.ivLogo, item.cover, R.mipmap.icon_no_photo)
        val linearLayout = helper.getView<LinearLayout>(R.id.llState)
        // Every tag in this row shares one LayoutParams instance, with wrap_content width and
        // height (-2) and an 8dp right margin.
        val layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
            setMargins(0, 0, dp2px(8f), 0)
        }

        // Clearing first keeps a recycled row from piling on the previous item's tags, and a null
        // class list leaves the strip empty.
        linearLayout.removeAllViews();
        item.`class`?.forEach {
            val textView = TextView(mContext)
            textView.textSize = 14f
            textView.setTextColor(Color.parseColor("#2A2A2A"))
            textView.text = it
            textView.background =
                textView.resources.getDrawable(R.drawable.classic_grey_book_bg)
            textView.layoutParams = layoutParams
            textView.setSingleLine(true)
            textView.setPadding(2, 0, 2, 0)
            textView.ellipsize = TextUtils.TruncateAt.END//超出的部分 会显示...
            linearLayout.addView(textView)
        }
        val ivIsVip = helper.getView<ImageView>(R.id.ivIsVip);
        // Both branches are needed so that a recycled row never keeps another item's badge.
        if (item.isVip()){
            ivIsVip.show()
        }else{
            ivIsVip.hide()
        }
    }
}

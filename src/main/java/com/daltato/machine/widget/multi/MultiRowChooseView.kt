/*
 * Shows SelectTypeEntity names as wrapped text items, styled white on a highlight background when
 * isChoose and gray otherwise. Item clicks report the item's position through onItemClickListener.
 */
package com.daltato.machine.widget.multi

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.push.R
import common.base.util.ResUtils
import click.onClick

/**
 * 多行 view [SelectTypeEntity]
 *
 * @property onItemClickListener item 点击事件
 */
class MultiRowChooseView(context: Context, attrs: AttributeSet?) : BaseMultiRowView<SelectTypeEntity>(context, attrs) {
    init {
        // This is set in init, before the layout posted by the base constructor runs.
        layoutId = 2131558565
    }

    var onItemClickListener: ((position: Int) -> Unit)? = null

    override fun bindItem(position: Int, item: View, itemData: SelectTypeEntity) {
        // The inflated root is cast straight to TextView.
        val tvContent = item as TextView
        tvContent.text = itemData.name
        if (itemData.isChoose) {
            tvContent.setTextColor(Color.WHITE)
            tvContent.setBackgroundResource(2131231170)
        } else {
            tvContent.setTextColor(ResUtils.getColor(R.color.colorTextGray))
            tvContent.setBackgroundResource(2131230848)
        }
        // The click handler is attached only if a listener already exists at bind time. Inside it,
        // the property is read again at click time, so a later replacement is used.
        onItemClickListener?.let {
            tvContent.onClick {
                onItemClickListener?.invoke(position)
            }
        }
    }
}

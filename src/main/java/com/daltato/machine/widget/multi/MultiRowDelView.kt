/*
 * Shows SelectTypeEntity names in wrapped rows, writing each name into the tvContent view inside
 * the inflated item with no selection styling. Clicks report the position through
 * onItemClickListener.
 */
package com.daltato.machine.widget.multi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.push.R
import click.onClick

/**
 * 多行 view [SelectTypeEntity]
 *
 * @property onItemClickListener item 点击事件
 */
class MultiRowDelView(context: Context, attrs: AttributeSet?) : BaseMultiRowView<SelectTypeEntity>(context, attrs) {
    var onItemClickListener: ((position: Int) -> Unit)? = null

    init {
        layoutId = 2131558559
    }


    override fun bindItem(i: Int, view: View, itemData: SelectTypeEntity) {
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        tvContent.text = itemData.name
        // The listener is captured at bind time, so a replacement only takes effect after the next
        // data assignment rebuilds the items.
        onItemClickListener?.let { listener ->
            tvContent.onClick { _ ->
                listener.invoke(i)
            }
        }
    }
}

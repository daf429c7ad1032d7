/*
 * Row view that inflates item_machine_type_of_work for each string and shows that string as the
 * item's TextView text.
 */
package com.daltato.machine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.daltato.machine.R

class TypeOfWorkRowView(context: Context, attrs: AttributeSet?) :
        BaseMultiRowView<String>(context, attrs) {

    init {
        layoutId = R.layout.item_machine_type_of_work
    }

    override fun bindItem(position: Int, view: View, itemData: String) {
        (view as TextView).text = itemData
    }
}

/*
 * A view holder that binds its item view to a data binding of type BD once, at construction, so
 * subclasses can use dataBinding.
 */
package com.daltato.widget.xrecyclerview.adpter.viewholder

import android.view.View

import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder

@Keep
open class BaseDataBindingHolder<BD : ViewDataBinding>(view: View) : BaseViewHolder(view) {

    val dataBinding: BD?
    init {
        // Binding happens once per holder, so later binds reuse it.
        dataBinding = DataBindingUtil.bind(view)
    }
}

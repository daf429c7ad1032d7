package app.binding3

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder

/**
 * dataBinding 使用时的 ViewHolder
 * */
open class BindingViewHolder<BD : ViewDataBinding>(view: View) : BaseViewHolder(view) {
    /**
     * Returns the binding already attached to this view, or creates one if none exists; null for
     * the adapter's plain header, footer and empty views, which are no binding layouts.
     */
    val binding: BD? = DataBindingUtil.getBinding<BD>(view) ?: if (view.tag is String) DataBindingUtil.bind<BD>(view) else null
}

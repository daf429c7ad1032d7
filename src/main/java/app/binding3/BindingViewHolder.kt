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
     * Returns the binding already attached to this view, or creates one if none exists.
     */
    val binding: BD? = DataBindingUtil.bind(view)
}

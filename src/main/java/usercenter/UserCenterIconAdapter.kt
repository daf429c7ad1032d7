package usercenter

import adapter.BaseQuickAdapter
import app.binding3.BindingViewHolder
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.fragment.entity.UserCenterIconEntity
import databinding.UserCenterIconBinding

class UserCenterIconAdapter(
    private val listener: ((UserCenterIconEntity.Item) -> Unit)? = null
): BaseQuickAdapter<UserCenterIconEntity,
        BindingViewHolder<UserCenterIconBinding>>(R.layout.user_center_icon2, arrayListOf()) {
    override fun convert(
        helper: BindingViewHolder<UserCenterIconBinding>,
        item: UserCenterIconEntity
    ) {
        helper.binding?.entity = item
        // Each bind makes a new CountBadgeAdapter. Its clicks reach the listener only for
        // UserCenterIconEntity.Item rows; other rows are ignored.
        helper.binding?.adapterHandler = CountBadgeAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val entity = adapter.getItem(position) as? UserCenterIconEntity.Item ?: return@setOnItemClickListener
                listener?.invoke(entity)
            }
        }
        // Applies entity and handler at once so a recycled row shows this item straight away.
        helper.binding?.executePendingBindings()
    }
}

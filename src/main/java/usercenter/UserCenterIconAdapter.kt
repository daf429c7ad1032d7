/*
 * Renders each icon group by binding the entity and handing it a fresh badge adapter, so clicks on
 * any inner icon reach this adapter's single optional listener.
 */
package usercenter

import adapter.BaseQuickAdapter2
import app.binding3.BindingViewHolder
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.fragment.entity.UserCenterIconEntity
import app.databinding.UserCenterIconListBinding

class UserCenterIconAdapter(
    private val listener: ((UserCenterIconEntity.Item) -> Unit)? = null
): BaseQuickAdapter2<UserCenterIconEntity,
        BindingViewHolder<UserCenterIconListBinding>>(R.layout.user_center_icon2, arrayListOf()) {
    override fun convert(
        helper: BindingViewHolder<UserCenterIconListBinding>,
        item: UserCenterIconEntity
    ) {
        helper.binding?.setEntity(item)
        helper.binding?.setAdapterHandler(CountBadgeAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val entity = adapter.getItem(position) as? UserCenterIconEntity.Item ?: return@setOnItemClickListener
                listener?.invoke(entity)
            }
        })
        helper.binding?.executePendingBindings()
    }
}

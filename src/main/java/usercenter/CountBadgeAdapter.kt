/*
 * Binds one user-center icon item and shows a numeric badge only when the shared user-center cache
 * holds a positive count under the item's code.
 */
package usercenter

import adapter.BaseQuickAdapter2
import android.view.View
import app.binding3.BindingViewHolder
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.fragment.entity.UserCenterIconEntity
import app.databinding.UserCenterItemBinding
import usercache.UserCenterCache

class CountBadgeAdapter: BaseQuickAdapter2<UserCenterIconEntity.Item,
        BindingViewHolder<UserCenterItemBinding>>(R.layout.user_center_item, arrayListOf()) {
    override fun convert(
        helper: BindingViewHolder<UserCenterItemBinding>,
        item: UserCenterIconEntity.Item
    ) {
        helper.binding?.setItem(item)
        helper.binding?.executePendingBindings()
        // The badge is hidden first because holders are recycled. A missing, non-numeric or
        // non-positive count then leaves it hidden.
        helper.binding?.descText?.visibility = View.GONE
        // 统一设置徽标
        val count = UserCenterCache.cache[item.code]?.toIntOrNull() ?: return
        if (count > 0) {
            helper.binding?.descText?.visibility = View.VISIBLE
            helper.binding?.descText?.text = "$count"
        }
    }
}

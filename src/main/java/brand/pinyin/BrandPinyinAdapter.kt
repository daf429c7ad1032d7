/*
 * Binds each MacBrandPinyinEntity to a mac_brand_item row through data binding, starting from an
 * empty list.
 */
package brand.pinyin

import adapter.BaseQuickAdapter2
import app.binding3.BindingViewHolder
import app.databinding.MacBrandItemBinding
import com.daltato.machine.R
import com.daltato.machine.machine.macBrand.entity.MacBrandPinyinEntity

class BrandPinyinAdapter :
    BaseQuickAdapter2<MacBrandPinyinEntity, BindingViewHolder<MacBrandItemBinding>>(
        R.layout.mac_brand_item,
        arrayListOf<MacBrandPinyinEntity>()
    ) {

    override fun convert(holder: BindingViewHolder<MacBrandItemBinding>, item: MacBrandPinyinEntity) {
        // executePendingBindings applies the entity right away; a null binding skips both steps.
        holder.binding?.entity = item
        holder.binding?.executePendingBindings()
    }

}

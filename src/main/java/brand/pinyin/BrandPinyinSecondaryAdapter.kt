/*
 * Binds each MacBrandPinyinEntity to a mac_brand_pinyin_item row through data binding, starting
 * from an empty list.
 */
package brand.pinyin

import adapter.BaseQuickAdapter2
import app.binding3.BindingViewHolder
import app.databinding.MacBrandPinyinItemBinding
import com.daltato.machine.R
import com.daltato.machine.machine.macBrand.entity.MacBrandPinyinEntity

class BrandPinyinSecondaryAdapter :
    BaseQuickAdapter2<MacBrandPinyinEntity, BindingViewHolder<MacBrandPinyinItemBinding>>(R.layout.mac_brand_pinyin_item,arrayListOf<MacBrandPinyinEntity>()) {

    override fun convert(holder: BindingViewHolder<MacBrandPinyinItemBinding>, item: MacBrandPinyinEntity) {
        // executePendingBindings applies the entity right away; a null binding skips both steps.
        holder.binding?.entity = item
        holder.binding?.executePendingBindings()
    }

}

/*
 * Binds each MacTypeEntityV2 into a fixed-size grid cell. The caller sets itemWidth and imageSize
 * before items bind. convert then applies them to the cell and its icon, loads the icon with a
 * default image, and writes the name.
 */
package com.daltato.machine.machine.home.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import image.transcode.ImageLoader

class MacHomeHotAdapter protected constructor() :
    BaseQuickAdapter<MacTypeEntityV2, BaseViewHolder>(0) {

    var itemWidth = 0

    var imageSize = 0

    override fun convert(helper: BaseViewHolder, item: MacTypeEntityV2) {
        // Replaces the cell's layout params on every bind so each cell takes itemWidth; left at 0,
        // the cell gets width 0.
        helper.itemView.layoutParams = RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT)
        val imageView = helper.getView<ImageView>(R.id.ivImage)
        // The icon is resized only when its params are RelativeLayout params; otherwise the safe
        // cast gives null and the size stays as inflated.
        val params = imageView.layoutParams as? RelativeLayout.LayoutParams
        params?.width = imageSize
        params?.height = imageSize
        ImageLoader.load(mContext, item.icon, R.mipmap.mac_home_default_img, imageView)
        // The hot label's visibility depends only on whether this cell sits at layout position 0.
        helper.setGone(R.id.ivHotLabel, helper.layoutPosition == 0)
        helper.setText(R.id.tvText, item.name.toString())
    }

}

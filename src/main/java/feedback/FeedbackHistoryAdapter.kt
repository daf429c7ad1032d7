/*
 * Binds each feedback history entry to a row and, when the entry has images, fills the row's
 * nested list with an ImageListAdapter. Tapping an image opens all of the entry's images through
 * ImagePicker, starting at the tapped position.
 */
package feedback

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import app.binding3.BindingViewHolder
import app.log.loge
import ads.ImagePicker
import app.databinding.HistoryFeedBackBinding
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.HistoryFeedBackEntity
import adapter.BaseQuickAdapter2

class FeedbackHistoryAdapter : BaseQuickAdapter2<HistoryFeedBackEntity, BindingViewHolder<HistoryFeedBackBinding>>(
            R.layout.history_feed_back, ArrayList()
        ) {
    override fun convert(holder: BindingViewHolder<HistoryFeedBackBinding>, item: HistoryFeedBackEntity) {
        holder.binding?.setEntity(item)
        // Forces the binding to apply now, so a recycled row shows this item's values right away
        // and not the previous item's until the next frame.
        holder.binding?.executePendingBindings()
        // A null image list counts as zero, so the nested list is hidden.
        val count: Int = item.images?.size ?: 0
        val recyclerView = holder.binding?.recyclerView
        if (count > 0) {
            recyclerView?.setVisibility(View.VISIBLE)
            // Touches on the nested list are handed to the row's own onTouchEvent and its result
            // is returned, so touches on the images still reach the row.
            recyclerView?.setOnTouchListener { v: View?, event: MotionEvent? ->
                    return@setOnTouchListener holder.itemView.onTouchEvent(event)
                }
            // A new adapter is made on every bind, so the click listener always captures this
            // item's images and not those of an item the row showed earlier.
            val adapter = ImageListAdapter()
            adapter.addChildClickViewIds(R.id.icon_view)
            adapter.setOnItemChildClickListener { _, view, position ->
                    // 子项条目内部控件被点击的时候回调
                    if (view.id == R.id.icon_view) {
                        adapter.loge("xxxxxxxxxxxxxxxx:" + position)

                        // ImagePicker.showImages is only called with an Activity context; with any
                        // other context the tap does nothing.
                        if (adapter.context is Activity) {
                            ImagePicker.showImages(
                                adapter.context as Activity?,
                                item.images,
                                position
                            )
                        }
                    }
                }
            recyclerView?.setAdapter(adapter)
            adapter.setList(item.images)
        } else {
            // The previous adapter and touch listener stay attached while the list is hidden.
            recyclerView?.setVisibility(View.GONE)
        }
    }
}

package com.daltato.machine.machine.releaseMac

import ads.ImagePicker
import com.daltato.machine.machine.releaseMac.adapter.SelectImageAdapter

/**
 * Sends adapter clicks back to the activity. Keeps the adapter so its current image list can be
 * read.
 */
class ImageSelectListener(
    private val activity: ReleaseMacActivity,
    private val adapter: SelectImageAdapter
) : SelectImageAdapter.OnSelectImageClickListener {
    override fun onAddClick() {
        activity.openImageSource()
    }

    override fun onImageClick(position: Int) {
        // Passes the whole current image list together with the tapped index.
        ImagePicker.showImages(activity, adapter.getImages(), position)
    }

    // The adapter has dropped its display url; the view model drops the server url at the same
    // position, keeping both lists index-aligned.
    override fun onImageDelete(position: Int) {
        activity.markInfoChanged()
        activity.viewModel.removeImage(position)
    }

}

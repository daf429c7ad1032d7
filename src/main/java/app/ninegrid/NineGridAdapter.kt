/*
 * RecyclerView adapter for a grid of entries held in one mutable list, where in edit mode an add
 * tile normally sits last. setData and addItem change the list, then filterData drops the tile
 * once the list outgrows maxCount, or appends it when editable and absent, and the grid is
 * redrawn. onUploadStateChanged finds entries by upload token, stores their state and rebinds
 * rows, whose binding shows progress or retry views. Image, retry and delete clicks all reach
 * itemClickListener; delete also removes the row itself.
 */
package app.ninegrid

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.daltato.widget.image.ProgressImageView
import com.daltato.widget.view.R
import report.EventReporter
import v1.ClickTracker

class NineGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every row, the add tile included, so item count and positions count it too.
     */
    val data = arrayListOf<NineGridEntity>()
    var imageLoader: (String?, ImageView) -> Unit = { _, _ -> }
    var itemClickListener: (NineGridEntity, Int, View) -> Unit = { _, _, _ -> } // 条目点击回调
    /**
     * filterData drops the add tile once the list size minus one reaches this.
     */
    var maxCount = 3
    /**
     * Zero keeps the view's current layout width; a zero imageHeight copies the final width.
     */
    var imageWidth = 0
    var imageHeight = 0
    var isEditable = false  // 显示删除按钮
    /**
     * Only consulted to ignore delete taps while it runs; the adapter never attaches it to a
     * RecyclerView.
     */
    var itemAnimator: RecyclerView.ItemAnimator? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newData: ArrayList<NineGridEntity>) {
        Log.e("执行setData", "setData=${newData.size}")
        // Appends rather than replaces, inserting before the last row in edit mode. Example: 2
        // media plus tile, new entries go to index 2, leaving the tile last.
        val count = if (isEditable && data.size > 0) data.size - 1 else data.size
        data.addAll(count, newData)
        filterData()
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun addItem(item: NineGridEntity) {
        // In edit mode a non-empty list takes the new entry at the front, keeping the tail tile
        // last; otherwise it is appended.
        if (isEditable && data.size > 0) {
            data.add(0, item)
        } else {
            data.add(item)
        }
        filterData()
        notifyDataSetChanged()
    }

    // 数量达到上限时删除添加按钮，否则在编辑状态下补上添加按钮
    fun filterData() {

        Log.e("执行filterData", "filterData=${data.size}")

        //删除添加按钮
        if (data.size - 1 >= maxCount) {
            val newData = arrayListOf<NineGridEntity>()
            data.forEach {
                if (it.type != MediaType.AddTile) {
                    newData.add(it)
                }
            }
            data.clear()
            data.addAll(newData)
            Log.e("当前数据=", newData.toString())
        } else if (isEditable && !hasAddTile()) {
            val pos = if (data.size > 0) data.size else 0
            data.add(pos, NineGridEntity(type = MediaType.AddTile))
        }
    }

    // 通过 uploadToken 查找条目
    fun findItemByToken(token: String?): NineGridEntity? {
        // Returns the first match; a null token matches the first entry with no token, such as the
        // add tile.
        for (item in data) {
            if (item.uploadToken == token) {
                return item
            }
        }
        return null
    }


    fun hasAddTile(): Boolean {
        for (item in data.asReversed()) {
            if (item.type == MediaType.AddTile) {
                return true
            }
        }
        return false
    }


    override fun getItemCount() = data.size

    class GridViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_nine_grid, parent, false
        )
        return GridViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val img =
            holder.itemView.findViewById<ProgressImageView>(R.id.ivImg) // 缩略图
        val del =
            holder.itemView.findViewById<ImageView>(R.id.ivDelete) // 删除按钮
        val llAgain =
            holder.itemView.findViewById<LinearLayout>(R.id.llVideoAgain) // 视频上传失败，重试布局
        val llUpdLoad =
            holder.itemView.findViewById<RelativeLayout>(R.id.rlPro) // 上传中，进度布局
        val ivAgain =
            holder.itemView.findViewById<ImageView>(R.id.ivAgainImage) // 图片上传失败，重试布局
        val progress =
            holder.itemView.findViewById<ProgressBar>(R.id.progress) // 上传中，进度条
        val ivVideoSu =
            holder.itemView.findViewById<ImageView>(R.id.ivVideoSu) // 视频上传成功，重播布局

        applyImageSize(img)

        // 显示删除按钮 && 不显示添加按钮
        del.visibility = if (!isEditable) {
            View.GONE
        } else if (isEditable && item.type is MediaType.AddTile) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        Log.e("isAdd", "$isEditable,${del.visibility}")

        // 视频重试布局始终隐藏
        llAgain.visibility = View.GONE
        ivAgain.visibility =
            if ((item.uploadStats is UploadState.FailedState) && (item.type is MediaType.DefaultType)) View.VISIBLE else View.GONE // 图片上传失败，重试布局
        llUpdLoad.visibility =
            if (item.uploadStats is UploadState.ProgressState) View.VISIBLE else View.GONE // 上传中，进度布局

        // 视频重播按钮始终隐藏
        ivVideoSu.visibility = View.GONE

        if (item.type is MediaType.AddTile) {
            img.setImageResource(R.drawable.common_ic_upload_tips)
        } else {
            // A non-empty local path wins; a null or empty one falls back to httpUrl.
            val newPhotoUrl = if (!item.localFileUrl.isNullOrEmpty()) item.localFileUrl else item.httpUrl
            imageLoader(newPhotoUrl, img)
        }

        // 监听点击事件
        del.setOnClickListener {
            ClickTracker.track(it)
            // Taps are ignored while the animator runs; position is the one captured at bind time.
            itemAnimator?.apply {
                if (isRunning) return@setOnClickListener
            }
            // The item is removed before the listener runs, so the listener sees the list without
            // it. A full grid has no add tile; filterData brings it back as a new last row.
            val hadAddTile = hasAddTile()
            data.removeAt(position)
            itemClickListener(item, position, it)
            filterData()
            notifyItemRemoved(position)
            // Example, maxCount 3: three media and no tile; deleting index 1 leaves 2, filterData
            // appends a tile, so row 1 is removed and row 2 inserted.
            if (!hadAddTile) notifyItemInserted(data.size - 1)
            // Rebinding every row refreshes the positions the click listeners captured, which
            // shift after a removal.
            notifyItemRangeChanged(0, data.size)
        }

        // Every click listener passes the same item and position; the receiver tells them apart
        // only by the clicked view.
        img.setOnClickListener {
            ClickTracker.track(it)
            itemClickListener(item, position, it)
        }

        ivAgain.setOnClickListener {
            ClickTracker.track(it)
            itemClickListener(item, position, it)
        }

        llAgain.setOnClickListener {
            ClickTracker.track(it)
            itemClickListener(item, position, it)
        }

        ivVideoSu.setOnClickListener {
            ClickTracker.track(it)
            itemClickListener(item, position, it)
        }

        // 上传状态显示

        item.uploadStats?.apply {
            when (this) {
                is UploadState.ProgressState -> {
                    // Display is capped at 90 until a success state sets 100; e.g. 95 shows 90.
                    progress.progress =
                        if (this.progress < 90) this.progress else 90 // 上传进度
                }
                is UploadState.SucceededState -> {
                    progress.progress = 100
                    // Binding writes the uploaded url into the entity, so it stays there after the
                    // state changes.
                    item.httpUrl = this.url
                }
                is UploadState.FailedState -> {

                }
                is UploadState.IdleState -> {
                }
            }
        }
    }

    fun applyImageSize(image: View) {
        val lp = image.layoutParams
        var finalWidth = imageWidth

        with(lp) {
            if ((finalWidth == width) && imageHeight == height) {
                return
            }
            // Example: imageWidth 0, imageHeight 0, layout width 200 gives a 200 by 200 cell.
            if (finalWidth == 0) {
                finalWidth = width
            }
            width = finalWidth
            height = if (imageHeight == 0) finalWidth else imageHeight
            image.layoutParams = this
        }
    }

    fun onUploadStateChanged(us: UploadState) {

        // 根据上传状态更新对应条目
        when (us) {
            is UploadState.SucceededState -> {
                val item: NineGridEntity? = findItemByToken(us.token)
                item?.apply { uploadStats = us }
                // Reports even when no entry matches the token, with null as the entry data.
                EventReporter.report(item?.data, us.data)
            }

            is UploadState.ProgressState -> {
                val item: NineGridEntity? = findItemByToken(us.token)
                item?.apply { uploadStats = us }
            }

            is UploadState.FailedState -> {
                val item: NineGridEntity? = findItemByToken(us.token)
                item?.apply { uploadStats = us }
            }

            is UploadState.IdleState -> {
            }
        }
        notifyItemRangeChanged(0, data.size)
    }
}

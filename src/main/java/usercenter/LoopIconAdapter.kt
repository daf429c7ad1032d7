/*
 * Feeds a RecyclerView of icons that loops when there are more than two, with each position
 * wrapped onto the item list by modulo. Both items and activity must be set before a bind shows
 * anything. A click is tracked before the optional listener receives the item.
 */
package usercenter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.fragment.entity.UserCenterIconEntity
import app.density.ScreenUtils
import image.transcode.ImageLoader
import v1.ClickTracker

class LoopIconAdapter(
    private val listener: ((UserCenterIconEntity.Item) -> Unit)? = null
) : RecyclerView.Adapter<LoopIconAdapter.IconViewHolder>() {

    var items: List<UserCenterIconEntity.Item>? = null
    var activity: Activity? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        return IconViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.user_center_loop_icon, parent, false))
    }

    // With more than two icons the list is made practically endless so it can loop
    override fun getItemCount(): Int {
        // For example, five items give Int.MAX_VALUE positions, two items give two, and a null
        // list gives zero.
        return (items?.size ?: return 0).run {
            if (this > 2) Int.MAX_VALUE else this
        }
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        val activity = activity ?: return
        // For example, position 7 with five items binds item 2. An empty list gives no positions,
        // so no bind reaches this division.
        val i = position % (items?.size ?: return)
        val item = items?.get(i) ?: return
        ImageLoader.loadImage(activity, item.icon, 2131231100, holder.icon, 4)
        (holder.container?.layoutParams as? RecyclerView.LayoutParams)?.leftMargin =
            ScreenUtils.dp2px(if (position == 0) 12f else 5f)
        // A new listener is set on each bind, so a recycled holder reports the item it currently
        // shows.
        holder.container?.setOnClickListener {
            ClickTracker.trackViewClick(it)
            listener?.invoke(item)
        }
    }

    inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon = itemView.findViewById<ImageView?>(R.id.icon)
        val container = itemView.findViewById<ConstraintLayout?>(R.id.container)
    }

    companion object

}

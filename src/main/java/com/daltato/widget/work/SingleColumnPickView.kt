/*
 * Shows a single-column list of PickItem rows in a pull-down overlay and tracks which row was last
 * picked. The inner ItemAdapter binds each row and highlights the one whose id() matches
 * pickedEntity. Clicking a row hides the overlay, passes the previous and new picks to onPicked,
 * stores the new pick and redraws every row. A tap on blank list space, detected by
 * TapTouchListener, also hides the overlay.
 */
package com.daltato.widget.work

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.daltato.widget.R
import base.ui.kit.entity.PickItem

/**
 * 单列的选择框
 */
class SingleColumnPickView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PullDownListAnimViewV2(context, attrs, defStyleAttr) {
    private val recyclerView = RecyclerView(context)
    /**
     * This holds the last picked item and stays null until the first click. Rows match it by id(),
     * not by reference.
     */
    private var pickedEntity: PickItem? = null
    private var adapter = ItemAdapter()

    /**
     * It is called with the previous pick, which is null the first time, and the row just clicked.
     */
    var onPicked: ((selected: PickItem?, selecting: PickItem) -> Unit)? = null

    init {
        // init() adds the list to this view with default params. The block below then replaces
        // those params and wires the list.
        init()
        getPickView().run {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            ).also {
                it.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            layoutManager = LinearLayoutManager(context)
            // Inside run, adapter refers to the RecyclerView's own property, so the qualified name
            // is needed to reach this class's ItemAdapter.
            adapter = this@SingleColumnPickView.adapter
            // With no item animator, the full redraw after each pick swaps the colors at once,
            // without change animations.
            itemAnimator = null
            setOnClickListener(this@SingleColumnPickView::onRootClick)
            // The touch listener turns a tap on space with no row under it into performClick().
            // That reaches onRootClick, which hides the list.
            setOnTouchListener(TapTouchListener(getPickView()))
        }
    }

    private fun onRootClick(v: View) {
        hide()
    }

    override fun getPickView(): RecyclerView {
        return recyclerView
    }

    override fun getShowOrientation(): Int {
        return 1
    }

    inner class ItemAdapter :
        ListAdapter<PickItem, PickItemViewHolder>(DiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickItemViewHolder {
            return PickItemViewHolder.create(parent)
        }

        override fun onBindViewHolder(holder: PickItemViewHolder, position: Int) {
            getItem(position).let { item ->
                holder.tvPick.text = item.getName()
                // The comparison uses id(), so a different instance with the same id still shows
                // as picked.
                if (pickedEntity != null && pickedEntity!!.id() == item.id()) {
                    holder.tvPick.setTextColor(holder.tvPick.context.resources.getColor(R.color.colorPrimary))
                    holder.clContent.background =
                        holder.clContent.context.resources.getDrawable(R.color.color_default_bg)
                } else {
                    holder.tvPick.setTextColor(holder.tvPick.context.resources.getColor(R.color.black))
                    holder.clContent.background =
                        holder.clContent.context.resources.getDrawable(R.color.white)
                }

                // The position is read at click time, because rows shifted by a list change are
                // not always rebound.
                holder.clContent.setOnClickListener {
                    val pos = holder.adapterPosition
                    if (pos != RecyclerView.NO_POSITION) onItemClick(pos)
                }
            }
        }

        /**
         * Example: with A picked, clicking B calls onPicked(A, B), then stores B and redraws, so B
         * is highlighted and A is not. Clicking A while A is picked gives onPicked(A, A).
         */
        private fun onItemClick(position: Int) {
            val entity = getItem(position)
            hide()
            onPicked?.let { it(pickedEntity, entity) }
            pickedEntity = getItem(position)
            // Every row is rebound, because both the old pick and the new pick need new colors.
            notifyDataSetChanged()
        }
    }

    class PickItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tvPick: TextView
        lateinit var clContent: ConstraintLayout

        companion object {
            fun create(parent: ViewGroup): PickItemViewHolder {
                // attachToRoot is false because the RecyclerView adds the row itself. The parent
                // is still passed so the row's layout params are resolved against it.
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.widget_single_column_pick_view_item,
                    parent, false
                )
                val holder = PickItemViewHolder(itemView)
                holder.tvPick = itemView.findViewById(R.id.tvPick)
                holder.clContent = itemView.findViewById(R.id.clContent)
                return holder
            }
        }

    }

    class DiffCallback : DiffUtil.ItemCallback<PickItem>() {
        override fun areItemsTheSame(oldItem: PickItem, newItem: PickItem): Boolean {
            // Rows are matched across list updates by id() alone.
            return oldItem.id() == newItem.id()
        }

        override fun areContentsTheSame(oldItem: PickItem, newItem: PickItem): Boolean {
            // Contents compare id() and the label, so submitList() redraws a row whose label
            // changed under the same id.
            return oldItem.id() == newItem.id() && oldItem.getName() == newItem.getName()
        }
    }

    /**
     * Example for isTap: a down at (10, 10) and an up at (12, 11) give deltas of 2 and 1, which
     * counts as a tap. An up at (13, 10) gives a deltaX of 3, which does not.
     */
    class TapTouchListener(private val rv: RecyclerView) : View.OnTouchListener {
        private var downX = 0f
        private var downY = 0f

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // A null event throws instead of being ignored.
            event ?: throw NullPointerException()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    val x = event.x
                    val y = event.y
                    if (isTap(
                            downX, downY, x, y
                        )
                    ) {
                        // Only a tap where no row lies under the finger clicks the list itself and
                        // consumes the up event. Taps on rows fall through to return false, so the
                        // row's own click still runs.
                        rv.findChildViewUnder(x, y).run {
                            if (this == null) {
                                rv.performClick()
                                return true
                            }
                        }
                    }
                }
            }
            // Returning false leaves scrolling and row touches to the RecyclerView.
            return false
        }

        fun isTap(
            downX: Float,
            downY: Float,
            upX: Float,
            upY: Float
        ): Boolean {
            val deltaX = Math.abs(downX - upX)
            val deltaY = Math.abs(downY - upY)
            // The limits are in raw pixels: the movement must be under 3 on each axis.
            return deltaX < 3 && deltaY < 3
        }
    }
}

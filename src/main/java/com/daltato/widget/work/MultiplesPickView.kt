/*
 * A horizontal two-column picker. The first column lists the items given to setSourceData. The
 * second column shows the children of the item at firstColumnCurrentPosition, followed by optional
 * footer rows, joined through a ConcatAdapter. Row click listeners call selectFirstColumnItem or
 * toggleSecondColumnItem, which change the shared selection state (selectedWorkId, pickedWorkMap,
 * pickedId2PositionMap, selectIds) and then call refreshAdapters to resubmit and rebind both
 * columns. In singleTapModel a tap replaces the whole selection and is reported through
 * onSingleTapSelectListener; otherwise second-column taps toggle picks up to maxSelect. Call
 * setSourceData and then refreshAdapters before anything shows; read the result with getPickedWork
 * or getSecondColumnPickedWork.
 */
package com.daltato.widget.work

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.daltato.widget.R
import base.ui.kit.entity.PickItem
import common.ui.base.toast.ToastUtils

/**
 * 工种选择多选载体，联动模式，复选模式
 */
class MultiplesPickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Invoked from the footer's cvBtn view, which exists only when modifyType is 1000 or 1001 and
     * the footer row is shown.
     */
    var onModifyFooterClick : (() -> Unit)? = null

    /**
     * When true, any tap replaces the whole selection with one item and reports it through
     * onSingleTapSelectListener instead of toggling.
     */
    var singleTapModel : Boolean = false
    /**
     * In single-tap mode, first-column ids in this list are picked directly on tap even when they
     * have children; other items with children only switch the second column.
     */
    var firstColumnCanSingleTapId : List<String>? = null
    var onSingleTapSelectListener : ((PickItem) -> Unit)? = null
    /**
     * 第二列数据显示对应的第一列id的数据
     *
     *  用户每次点击更新当前位置，刷新第二列数据
     */

    private val firstColumnView : RecyclerView = RecyclerView(context)
    /**
     * Its adapter is concatAdapter, so the children rows come first and the footer rows after
     * them.
     */
    private val secondColumnView: RecyclerView = RecyclerView(context)
    private val firstColumnAdapter : FirstColumnAdapter = FirstColumnAdapter()
    private val secondColumnAdapter : SecondColumnAdapter = SecondColumnAdapter()
    /**
     * Its row count comes from its getItemCount override, not from a submitted list.
     */
    private val footerAdapter : FooterAdapter = FooterAdapter()
    private val concatAdapter : ConcatAdapter = ConcatAdapter(secondColumnAdapter,footerAdapter)

    /**
     * firstColumnCurrentPosition
     * 控制第一列选中位置，
     *
     * 用来获取第一列选中数据
     */
    private var firstColumnCurrentPosition = -1
    /**
     * 工种选中的id列表
     */
    private val selectedWorkId = ArrayList<String>()

    /**
     * Maps each picked id to its item; addPickedWork and removePickedWork keep it in step with
     * selectedWorkId, which holds the pick order.
     */
    private val pickedWorkMap = HashMap<String, PickItem>()

    /**
     * Maps a picked second-column id to the id of the first-column item that was current when it
     * was picked; toggleSecondColumnItem rebuilds selectIds from its values after a removal.
     */
    private var pickedId2PositionMap = LinkedHashMap<String, String>()

    /**
     * Copy of the top-level items; row positions in the first column index into this list.
     */
    private val firstColumnData = ArrayList<PickItem>()
    /**
     * id to index and index to id lookups, written only by setSourceData.
     */
    private val firstColumnIndexMap = HashMap<String, Int>()
    @Suppress("UseSparseArrays")
    private val firstColumnIndexReverseMap = SparseArray<String>()

    /**
     * First-column ids that currently own a pick; in multi mode their rows show tipsView. In
     * single-tap mode it holds the tapped first-column id, or the parent id of the tapped child.
     */
    private val selectIds = HashSet<String>()

    /**
     * Cap on selectedWorkId size in multi mode; a new pick beyond it shows maxPickToast and
     * changes nothing.
     */
    var maxSelect : Int = 3
    /**
     * Chooses the footer: 1000 and 1001 inflate the two footer layouts, any other value (including
     * the default) gives no footer rows.
     */
    var modifyType = 1002
    /**
     * Applied to the column layout params in init; setColumnWeights changes them later.
     */
    private var firstColumnWeight : Float = 0.65f
    private var secondColumnWeight : Float = 0.35f
    var firstColumnId = "0"
    /**
     * Smallest second-column index matching a pick, set by computeScrollPosition, 0 when nothing
     * matches.
     */
    private var scrollTargetPosition: Int=0
    /**
     * Passed to SecondColumnViewHolder.create: 3 selects the area layout, any other value the work
     * layout.
     */
    var secondColumnStyle = 1
    /**
     * Passed to FirstColumnViewHolder.create: 2 selects the area layout, any other value the work
     * layout.
     */
    var firstColumnStyle = 0
    /**
     * When true and position 0 is current, getPickedWork returns only firstColumnData[0] as long
     * as something is picked.
     */
    var firstColumnHaveAll=false
    /**
     * Format string whose %s is filled with maxSelect.
     */
    var maxPickToast = "最多选择%s个工种"

    private var sourceData : List<PickItem> = emptyList()

    /**
     * Copies the items and rebuilds the id/index maps, e.g. [A, B] gives A→0, B→1 and 0→A, 1→B.
     * Selection state and position are left as they are, and nothing redraws until refreshAdapters
     * runs.
     */
    fun setSourceData(listData : List<PickItem>) {
        sourceData = listData
        firstColumnData.clear()
        firstColumnIndexMap.clear()
        if(sourceData.isNotEmpty()){
            firstColumnData.addAll(sourceData)
            var i = 0
            // i tracks the index of each item so both lookup maps match list order.
            firstColumnData.forEach {
                firstColumnIndexMap[it.getId()] = i
                firstColumnIndexReverseMap.put(i,it.getId())
                i++
            }
        } else {
            firstColumnData.clear()
            firstColumnIndexMap.clear()
        }
    }

    /**
     * Builds the two columns side by side, each with MATCH_PARENT (-1) params and its weight. Both
     * item animators are removed because every refresh calls notifyDataSetChanged.
     */
    init {
        orientation = HORIZONTAL
        firstColumnView.background=context.resources.getDrawable(R.color.color_f8f8f8)
        firstColumnView.layoutManager = LinearLayoutManager(context)
        firstColumnView.layoutParams = LayoutParams(-1,-1).apply {
            weight = firstColumnWeight
        }
        firstColumnView.adapter = firstColumnAdapter
        //抵消动画
        firstColumnView.itemAnimator = null
        secondColumnView.layoutManager = LinearLayoutManager(context)
        secondColumnView.layoutParams = LayoutParams(-1,-1).apply {
            weight = secondColumnWeight
        }
        secondColumnView.adapter = concatAdapter
        secondColumnView.itemAnimator = null
        addView(firstColumnView)
        addView(secondColumnView)
    }

    /**
     * Appends to the ordered id list and the map without a duplicate check; callers in this class
     * either clear first or add only ids that are not yet picked.
     */
    fun addPickedWork(pickItem: PickItem) {
        selectedWorkId.add(pickItem.getId())
        pickedWorkMap[pickItem.getId()] = pickItem
    }

    /**
     * Resets all selection state but keeps firstColumnCurrentPosition and does not redraw.
     */
    fun clearSelection() {
        selectedWorkId.clear()
        pickedId2PositionMap.clear()
        selectIds.clear()
        pickedWorkMap.clear()
    }

    /**
     * Returns the current first-column item, or an item with empty id, name and parent id when the
     * position is out of range, e.g. -1 before the first refresh.
     */
    fun getFirstColumnCurrentPositionEntity(): PickItem {
        if(firstColumnCurrentPosition >= 0 && firstColumnCurrentPosition < firstColumnData.size) {
            return firstColumnData[firstColumnCurrentPosition]
        }
        return object : PickItem {
            override fun getParentId(): String = ""
            override fun getId(): String = ""
            override fun getName(): String = ""
        }
    }

    /**
     * Three cases: with no picks it returns the current first-column item alone, or an empty list
     * when the position is invalid; with firstColumnHaveAll at position 0 it returns only the
     * first item; otherwise it returns the picks in pick order, e.g. B1 then A2 gives [B1, A2].
     */
    fun getPickedWork(): List<PickItem> {
        if (this.selectedWorkId.isEmpty()) {
            if(firstColumnCurrentPosition < firstColumnData.size && firstColumnCurrentPosition>=0) {
                val firstColumnItem = firstColumnData[firstColumnCurrentPosition]
                val itemId = firstColumnItem.getId()
                val itemName = firstColumnItem.getName()
                val itemParentId = firstColumnItem.getParentId()
                // A new object carrying only id, name and parent id, so children and other item
                // data are not included.
                return arrayListOf<PickItem>(object : PickItem {
                    override fun getParentId(): String = itemParentId
                    override fun getId(): String = itemId
                    override fun getName(): String = itemName
                })
            }
            return emptyList()
        } else {
            if(firstColumnHaveAll && firstColumnCurrentPosition == 0) {
                // With an empty first column this case falls through to the picked list.
                if (firstColumnData.size > 0) {
                    val list = ArrayList<PickItem>()
                    list.add(firstColumnData[0])
                    return list
                }
            }

            val resultData = ArrayList<PickItem>()
            for (id in selectedWorkId) {
                // Ids without a map entry are skipped.
                val pickedItem = pickedWorkMap[id] ?: continue
                val pickedId = pickedItem.getId()
                val pickedName = pickedItem.getName()
                val pickedParentId = pickedItem.getParentId()
                resultData.add(
                    object : PickItem {
                        override fun getParentId(): String = pickedParentId
                        override fun getId(): String = pickedId
                        override fun getName(): String = pickedName
                    }
                )
            }
            return resultData
        }
    }

    /**
     * Same snapshot of picks in pick order as getPickedWork, but with no first-column fallback;
     * returns empty when nothing is picked.
     */
    fun getSecondColumnPickedWork(): List<PickItem> {
        if (this.selectedWorkId.isEmpty()) {
            return emptyList()
        } else {
            val resultData = ArrayList<PickItem>()
            for (id in selectedWorkId) {
                val pickedItem = pickedWorkMap[id] ?: continue
                val pickedId = pickedItem.getId()
                val pickedName = pickedItem.getName()
                val pickedParentId = pickedItem.getParentId()
                resultData.add(
                    object : PickItem {
                        override fun getParentId(): String = pickedParentId
                        override fun getId(): String = pickedId
                        override fun getName(): String = pickedName
                    }
                )
            }
            return resultData
        }
    }

    /**
     * The first call moves position -1 to 0. The first column gets the full list and the second
     * column the current item's children; an out-of-range position clears both. The notify calls
     * follow because ListAdapter ignores a resubmitted list instance, and both diff callbacks
     * compare only ids, so highlight changes held in selectIds and the position would otherwise
     * not rebind. They also refresh the footer count, which depends on the current item.
     */
    fun refreshAdapters() {
        if (firstColumnCurrentPosition == -1) {
            firstColumnCurrentPosition = 0
        }
        if (firstColumnData.isNotEmpty()) {
            if (firstColumnCurrentPosition < firstColumnData.size && firstColumnCurrentPosition>=0) {
                firstColumnAdapter.submitList(firstColumnData)
                secondColumnAdapter.submitList(firstColumnData[firstColumnCurrentPosition].getChildren<PickItem>())
            } else {
                firstColumnAdapter.submitList(null)
                secondColumnAdapter.submitList(null)
            }
        } else {
            firstColumnAdapter.submitList(null)
            secondColumnAdapter.submitList(null)
        }
        firstColumnAdapter.notifyDataSetChanged()
        footerAdapter.notifyDataSetChanged()
        concatAdapter.notifyDataSetChanged()

    }

    //点击第一列
    fun selectFirstColumnItem(id: String, position: Int) {
        // cx is true in single-tap mode for an item that has children and whose id is not in
        // firstColumnCanSingleTapId; such a tap only switches the second column. Otherwise, in
        // single-tap mode the item becomes the only pick; in multi mode a tap on the current row
        // returns without refreshing.
        val cx = singleTapModel && !(firstColumnCanSingleTapId?.contains(id) == true) && firstColumnData[position].getChildren<PickItem>().isNotEmpty()
        if (!cx) {
            if (singleTapModel) {
                clearSelection()
                selectIds.clear()
                val workItem = firstColumnData[position]
                addPickedWork(workItem)
                selectIds.add(workItem.getId())
                onSingleTapSelectListener?.invoke(workItem)
            } else {
                if (position == firstColumnCurrentPosition) {
                    return
                }
            }
        }

        // The position must change before the refresh and the scroll calculation, since both read
        // the current item.
        firstColumnCurrentPosition = position
        refreshAdapters()
        //选择了第一列更新第二列
        computeScrollPosition(firstColumnData[firstColumnCurrentPosition])
    }

    //点击第二列
    fun toggleSecondColumnItem(workData: PickItem, i: Int) {
        // Single tap on a child: it becomes the only pick, and selectIds gets its parent id, which
        // the second-column highlight also checks.
        if (singleTapModel) {
            clearSelection()
            addPickedWork(workData)
            selectIds.clear()
            selectIds.add(workData.getParentId())
            onSingleTapSelectListener?.invoke(workData)
        } else {
            //是否包含相同子集id,如果包含相同的选中，取消选中，否则选中
            var contain = false
            // Matches are collected first and removed after the loop, because removing from
            // pickedWorkMap while iterating it would throw ConcurrentModificationException.
            val removeItems = ArrayList<PickItem>()
            for ((_, value) in pickedWorkMap) {
                // An existing pick matches by isSame or by equal id.
                if (value.isSame(workData) || value.getId() == workData.getId()) {
                    contain = true
                    removeItems.add(value)
                }
            }
            if (contain) {
                for (item in removeItems) {
                    removePickedWork(item)
                    pickedId2PositionMap.remove(item.getId())
                }
                // selectIds is rebuilt from the remaining attributions, so a first-column tip
                // stays until its last pick is removed: with picks A1 and A2 under A, removing A1
                // keeps A marked.
                selectIds.clear()
                pickedId2PositionMap.onEach {
                    selectIds.add(it.value)
                }
            } else {
                // A new pick is attributed to the current first-column item.
                if (selectedWorkId.size < maxSelect) {
                    addPickedWork(workData)
                    val pickItem =  firstColumnData[firstColumnCurrentPosition]
                    pickedId2PositionMap[workData.getId()] = pickItem.getId()
                    selectIds.add(pickItem.getId())
                } else {
                    // At the cap it returns before refreshAdapters, so nothing redraws.
                    ToastUtils(context)
                        .showToast(String.format(maxPickToast, maxSelect))
                    return
                }
            }
        }
        refreshAdapters()
    }


    /**
     * Updates only the id list and map; toggleSecondColumnItem updates pickedId2PositionMap and
     * selectIds itself.
     */
    fun removePickedWork(pickItem: PickItem) {
        selectedWorkId.remove(pickItem.getId())
        pickedWorkMap.remove(pickItem.getId())
    }

    /**
     * For every picked id it scans the given item's children and keeps the lowest matching index;
     * e.g. picks at children 7 and 4 give 4, and no match gives 0. The scroll is posted to the
     * view's queue so it runs after the current refresh has been handled.
     */
    fun computeScrollPosition(firstColumnItem : PickItem) {
        scrollTargetPosition = -1
        for (id in selectedWorkId) {
            var position = 0
            for (secondColumnItem in firstColumnItem.getChildren<PickItem>()) {
                val selectEntity = pickedWorkMap[id]
                // A child matches when isSame holds or when its id equals the pick's id.
                if (selectEntity != null && secondColumnItem.isSame(selectEntity) || secondColumnItem.getId() == selectEntity?.getId()) {
                    if (scrollTargetPosition == -1) {
                        scrollTargetPosition = position
                    } else {
                        //取最小值
                        if (position < scrollTargetPosition) {
                            scrollTargetPosition = position
                        }
                    }
                }
                position++
            }
        }

        if (scrollTargetPosition == -1) {
            scrollTargetPosition = 0
        }
        secondColumnView.post {
            scrollToTargetPosition()
        }
    }

    /**
     * Puts the row three above the target at the top, so the target shows with rows above it:
     * target 7 puts row 4 at the top, and targets 0 to 2 scroll to the top.
     */
    private fun scrollToTargetPosition() {
        val layoutManager = secondColumnView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(
                if (scrollTargetPosition < 3) {
                    0
                } else {
                    scrollTargetPosition - 3
                }, 0
            )
        }
    }

    fun setSecondColumnHaveAll(isShow: Boolean) {
    }

    /**
     * The params are assigned back so the new weights trigger a new layout.
     */
    fun setColumnWeights(firstWeight: Float,secondWeight: Float) {
        val firstColumnParam = firstColumnView.layoutParams as LayoutParams
        firstColumnParam.weight = firstWeight
        firstColumnView.layoutParams = firstColumnParam

        val secondColumnParam = secondColumnView.layoutParams as LayoutParams
        secondColumnParam.weight = secondWeight
        secondColumnView.layoutParams = secondColumnParam
    }

    /**
     * Items count as the same, and their contents as unchanged, whenever id and parent id match,
     * so a renamed item does not rebind through the diff alone.
     */
    class FirstColumnDiffCallback : DiffUtil.ItemCallback<PickItem>() {
        override fun areItemsTheSame(
            oldItem: PickItem,
            newItem: PickItem
        ): Boolean {
            return oldItem.getId() == newItem.getId() && oldItem.getParentId() == newItem.getParentId()
        }

        override fun areContentsTheSame(
            oldItem: PickItem,
            newItem: PickItem
        ): Boolean {
            return oldItem.getId() == newItem.getId() && oldItem.getParentId() == newItem.getParentId()
        }
    }

    inner class FirstColumnAdapter : ListAdapter<PickItem,FirstColumnViewHolder>(FirstColumnDiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstColumnViewHolder {
            return FirstColumnViewHolder.FACTORY.create(parent,firstColumnStyle)
        }

        override fun onBindViewHolder(holder: FirstColumnViewHolder, position: Int) {
            val firstColumnItem = getItem(position)
            // The listener keeps the position from bind time; refreshAdapters rebinds every row,
            // which keeps it current.
            holder.contentLayout.setOnClickListener {
                selectFirstColumnItem(firstColumnItem.getId(),position)
            }
            holder.titleView.text = firstColumnItem.getName()

            // The current row gets the primary color and a visible indicator. Other rows are black
            // with the indicator INVISIBLE, so it keeps its space. tipsView shows only in multi
            // mode for ids in selectIds.
            if (firstColumnCurrentPosition == position) {
                holder.titleView.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.currentPositionView.visibility = View.VISIBLE
                if (selectIds.contains(firstColumnItem.getId())) {
                    if (singleTapModel) {
                        holder.tipsView.visibility = View.GONE
                    } else {
                        holder.tipsView.visibility = View.VISIBLE
                    }
                } else {
                    holder.tipsView.visibility = View.GONE
                }
            } else {
                if (selectIds.contains(firstColumnItem.getId())) {
                    if (singleTapModel) {
                        holder.tipsView.visibility = View.GONE
                    } else {
                        holder.tipsView.visibility = View.VISIBLE
                    }
                    holder.titleView.setTextColor(context.resources.getColor(R.color.black))
                } else {
                    holder.tipsView.visibility = View.GONE
                    holder.titleView.setTextColor(context.resources.getColor(R.color.black))
                }
                holder.currentPositionView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The lateinit views are set only by FACTORY.create; binding a holder built another way throws
     * UninitializedPropertyAccessException.
     */
    class FirstColumnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var titleView: TextView
        lateinit var contentLayout : ConstraintLayout
        lateinit var tipsView  : ImageView
        lateinit var currentPositionView : View
        companion object FACTORY {
            fun create(parent: ViewGroup, style: Int) : FirstColumnViewHolder {
                val layout = when (style) {
                    2 -> {
                        R.layout.widget_first_column_pick_area_view_item
                    }
                    0 -> {
                        R.layout.widget_first_column_work_mulitple_pick_view_item
                    }
                    else -> {
                        R.layout.widget_first_column_work_mulitple_pick_view_item
                    }
                }
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(layout, parent, false)

                // Every layout chosen above must contain these four ids.
                return FirstColumnViewHolder(itemView).apply {
                    contentLayout=itemView.findViewById(R.id.clContent)
                    titleView=itemView.findViewById(R.id.tvFirstColumn)
                    tipsView=itemView.findViewById(R.id.ivTips)
                    currentPositionView=itemView.findViewById(R.id.vCurrentPosition)
                }
            }
        }
    }

    /**
     * Same id and parent id comparison as the first column.
     */
    class SecondColumnDiffCallback : DiffUtil.ItemCallback<PickItem>() {
        override fun areItemsTheSame(
            oldItem: PickItem,
            newItem: PickItem,
        ): Boolean {
            return oldItem.getId() == newItem.getId() && oldItem.getParentId() == newItem.getParentId()
        }

        override fun areContentsTheSame(
            oldItem: PickItem,
            newItem: PickItem,
        ): Boolean {
            return oldItem.getId() == newItem.getId() && oldItem.getParentId() == newItem.getParentId()
        }
    }

    inner class SecondColumnAdapter : ListAdapter<PickItem,SecondColumnViewHolder>(SecondColumnDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondColumnViewHolder {
            return SecondColumnViewHolder.FACTORY.create(parent,secondColumnStyle)
        }

        override fun onBindViewHolder(holder: SecondColumnViewHolder, position: Int) {
            val workData: PickItem = getItem(position)
            holder.contentLayout.setOnClickListener {
                toggleSecondColumnItem(workData, position)
            }

            holder.secondRowText.text = workData.getName()

            // Single-tap mode highlights a child only when its id is picked and its parent id is
            // in selectIds. Multi mode compares it with every pick by isSame or id, so a child
            // with the same id under another first-column item also shows as picked.
            if (singleTapModel) {
                if (selectedWorkId.contains(workData.getId()) && selectIds.contains(workData.getParentId())) {
                    holder.secondRowText.setTextColor(context.resources.getColor(R.color.colorPrimary))
                } else {
                    holder.secondRowText.setTextColor(context.resources.getColor(R.color.black))
                }

            } else {
                var contain = false
                for ((_, value) in pickedWorkMap) {
                    if (value.isSame(workData) || value.getId() == workData.getId()) {
                        contain = true
                    }
                }
                if (contain) {
                    holder.secondRowText.setTextColor(context.resources.getColor(R.color.colorPrimary))
                } else {
                    holder.secondRowText.setTextColor(context.resources.getColor(R.color.black))
                }
            }
        }
    }

    class SecondColumnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var secondRowText: TextView
        lateinit var contentLayout: ConstraintLayout
        companion object FACTORY {
            /**
             * The layout depends only on style; both layouts must contain clContent and
             * tvSecondRow.
             */
            fun create(parent: ViewGroup, style: Int): SecondColumnViewHolder {
                val layout = when (style) {
                    3 -> {
                        R.layout.widget_second_column_pick_area_view_item
                    }
                    1 -> {
                        R.layout.widget_second_column_work_mulitple_pick_view_item
                    }

                    else -> {
                        R.layout.widget_second_column_work_mulitple_pick_view_item
                    }
                }
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(layout, parent, false)

                return SecondColumnViewHolder(itemView).apply {
                    contentLayout=itemView.findViewById(R.id.clContent)
                    secondRowText=itemView.findViewById(R.id.tvSecondRow)

                }
            }
        }
    }


    /**
     * Required by FooterAdapter's ListAdapter constructor; it compares plain ints.
     */
    class IntDiffCallback : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }
    }

    inner class FooterAdapter : ListAdapter<Int,FooterViewHolder>(IntDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder {
            // viewType equals modifyType here; an unknown value gets a plain empty View.
            val itemView: View = when (modifyType) {
                1000 -> {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.widget_second_column_footer_only_modify_mulitple_pick_view, parent, false)
                }
                1001 -> {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.widget_second_column_footer_modify_and_push_mulitple_pick_view, parent, false)
                }
                else -> {
                    View(parent.context)
                }
            }
            return FooterViewHolder(itemView,viewType)
        }

        /**
         * One row only when modifyType is 1000 or 1001 and the current first-column item's id is
         * "-2"; e.g. modifyType 1000 with current id "5" gives 0 rows.
         */
        override fun getItemCount(): Int {
            return when (modifyType) {
                1000 -> {
                    if (firstColumnCurrentPosition >= 0 && firstColumnCurrentPosition < firstColumnData.size && "-2" == firstColumnData[firstColumnCurrentPosition].getId())
                        1 else 0
                }
                1001 -> {
                    if (firstColumnCurrentPosition >= 0 && firstColumnCurrentPosition < firstColumnData.size && "-2" == firstColumnData[firstColumnCurrentPosition].getId())
                        1 else 0
                }

                else -> {
                    0
                }
            }
        }

        /**
         * Returning modifyType lets onCreateViewHolder pick the layout and lets the holder
         * remember it.
         */
        override fun getItemViewType(position: Int): Int {
            return modifyType
        }

        override fun onBindViewHolder(holder: FooterViewHolder, position: Int) {
            // The safe call skips binding when the layout has no cvBtn.
            when(holder.viewType) {
                 1000 -> {
                     holder.itemView.findViewById<View>(R.id.cvBtn)?.setOnClickListener { onModifyFooterClick?.invoke() }
                }
                1001 -> {
                    holder.itemView.findViewById<View>(R.id.cvBtn)?.setOnClickListener { onModifyFooterClick?.invoke() }
                }
            }
        }
    }

    /**
     * Keeps the view type it was created with so onBindViewHolder can branch on it.
     */
    class FooterViewHolder(itemView: View,val viewType: Int) : RecyclerView.ViewHolder(itemView)

}

/*
 * A pull-down panel that shows filter options in a three-column grid and lets the user toggle
 * them. Taps flip each option's selected flag and keep selectedSource in tap order, then report to
 * itemClickProcess. saveSelection snapshots the current picks and restoreSelection rolls back to
 * that snapshot. The grid content is created on first access to pickView. The constructor wires
 * the adapter, spacing and span rules only if that binding already exists once initViews returns.
 */
package com.daltato.machine.machine.usercenter.coin_record.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.daltato.machine.R
import com.daltato.machine.widget.pick.PullDownListAnimViewV2
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import adapter.BaseMultiItemAdapter
import app.databinding.AbstractCoinFilterBinding
import app.databinding.CoinFilterBinding2
import app.databinding.CoinFilterBinding3
import app.decoration.OffsetDecoration
import app.filter.FilterState
import multitype.CoinItem
import app.binding3.BindingViewHolder
import inflater.ItemViewFactory
import app.ui.display.DensityUtils
import v1.ClickTracker

class CoinFilterView : PullDownListAnimViewV2 {

    /**
     * Setting a list hands it to the adapter. Null leaves the adapter's current list unchanged,
     * and so does a list set before the adapter exists.
     */
    var dataSources: List<FilterOption>? = null
        set(value) {
            field = value
            value?.let {
                binding?.filter?.setList(value)
            }
        }

    /**
     * Called after every toggle with the tapped option and the live selectedSource list itself,
     * not a copy.
     */
    var itemClickProcess: ((filter: FilterOption, selected: List<FilterOption>) -> Unit)? =
        null

    /**
     * Inflates the panel layout once and reuses it afterwards. The lifecycle owner comes from the
     * view tree, so it is null if none is found at that moment.
     */
    override val pickView: View
        get() {
            if (binding == null) {
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.coin_filter, this, false
                )
                binding!!.lifecycleOwner = findViewTreeLifecycleOwner()
            }
            return binding!!.root
        }

    private var binding: CoinFilterBinding3? = null

    override val showOrientation: Int
        get() = orientation

    /**
     * A non-null proxy is passed to the binding as sortOption. Setting null does not remove a
     * proxy that was set earlier.
     */
    var clickProxy: ClickProxy? = null
        set(value) {
            field = value
            value?.apply {
                // 筛选事件
                binding?.sortOption = value
            }
        }

    private val orientation = 1
    /**
     * The current picks, in the order they were tapped. The backup holds the same option objects,
     * not copies.
     */
    var selectedSource = ArrayList<FilterOption>()
    var backupSelectedSource = ArrayList<FilterOption>()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initViews()

        binding?.apply {
            filter = FilterAdapter().apply {
                // The adapter position indexes dataSources directly, so the adapter list must keep
                // the same order as dataSources.
                setOnItemClickListener { _, _, position ->
                    dataSources?.getOrNull(position)?.let { filter ->
                        filter.selected = !filter.selected

                        if (filter.selected) {
                            selectedSource.add(filter)
                        } else {
                            selectedSource.remove(filter)
                        }

                        itemClickProcess?.invoke(filter, selectedSource)

                        // Redraws every row so the changed selected state shows.
                        notifyDataSetChanged()
                    }
                }
            }

            itemDecoration = object : OffsetDecoration() {
                // Full-width items (type 1) get only an 8dp bottom gap. Other items are spaced by
                // index, with null counted as 0: 0 gets right 7.5dp, 1 gets both sides, 2 gets
                // left, 3 gets right, 4 gets left and 5 gets both. Each of these also gets an 8dp
                // bottom gap.
                override fun offsetFor(
                    position: Int,
                    index: Int?,
                ): OffsetDecoration.DecorationItem {
                    val itemType = dataSources?.get(position)?.itemType
                    return OffsetDecoration.ColorDividerItem().apply {
                        color = Color.TRANSPARENT

                        if (itemType == 1) {
                            bottom = DensityUtils.instance.dpToPx(
                                context, 8f
                            )
                        } else {
                            if ((index ?: 0) % 3 == 0) {
                                right = DensityUtils.instance.dpToPx(
                                    context, 7.5f
                                )
                            } else if ((index ?: 0) % 2 == 0) {
                                left = DensityUtils.instance.dpToPx(
                                    context, 7.5f
                                )
                            } else {
                                left =
                                    DensityUtils.instance.dpToPx(
                                        context, 7.5f
                                    )
                                right = DensityUtils.instance.dpToPx(
                                    context, 7.5f
                                )
                            }
                            bottom = DensityUtils.instance.dpToPx(
                                context, 8f
                            )
                        }
                    }
                }
            }

            // Items of type 1 span the full row of three columns
            filterState = FilterState { layoutManager, itemType, position ->
                if (itemType == 1) 3 else 1
            }

            pickView.background = context.resources.getDrawable(R.color.item_press)
        }
    }

    /**
     * First clears the flag on every shown option, then sets it again on each backed-up option,
     * which is needed because toggles changed those same objects. No adapter refresh happens here.
     */
    fun restoreSelection() {
        dataSources?.forEach {
            it.selected = false
        }
        selectedSource.clear()

        selectedSource.addAll(
            backupSelectedSource.map {
                it.also { filter ->
                    filter.selected = true
                }
            }
        )
    }

    /**
     * Copies only references, so later toggles still change the flags of the saved objects.
     */
    fun saveSelection() {
        backupSelectedSource.clear()
        backupSelectedSource.addAll(selectedSource)
    }

    /**
     * Given to the layout as sortOption for the confirm and reset actions.
     */
    interface ClickProxy {
        fun onConfirm()
        fun onReset()
    }

    interface FilterOption : CoinItem {
        var selected: Boolean
        val key: String?
        val text: String?
        val groupId: String?
    }

    /**
     * Type 1 uses coin_filter_item bound through CoinFilterBinding2, and type 2 uses
     * coin_filter_type bound through AbstractCoinFilterBinding.
     */
    inner class FilterAdapter :
        BaseMultiItemAdapter<FilterOption, BaseViewHolder>() {
        init {
            addItemType(1, R.layout.coin_filter_item)
            addItemType(2, R.layout.coin_filter_type)
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = ItemViewFactory.create(parent, layoutIds[viewType])

            return when (viewType) {
                2 -> BindingViewHolder<ViewDataBinding>(view)
                1 -> BindingViewHolder<ViewDataBinding>(view)

                else -> BaseViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, item: FilterOption) {
            when (holder.itemViewType) {
                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    (holder as? BindingViewHolder<CoinFilterBinding2>)?.binding?.apply {
                        setFilter(item)
                        // Applies the new option right away instead of on the next frame, so
                        // recycled rows don't briefly show stale data.
                        executePendingBindings()
                    }
                }

                2 -> {
                    @Suppress("UNCHECKED_CAST")
                    (holder as? BindingViewHolder<AbstractCoinFilterBinding>)?.binding?.apply {
                        setFilter(item)
                        executePendingBindings()
                    }
                }
            }
        }
    }

    init {
        // Each tap on the panel itself is reported to ClickTracker.
        setOnClickListener {
            ClickTracker.track(it)
        }
    }

    companion object

}

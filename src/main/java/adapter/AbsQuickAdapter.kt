/*
 * A RecyclerView adapter base that lays out an optional header row, the data rows and an optional
 * footer row, or a single row holding the empty view when the list is empty and an empty view is
 * set. getItemCount and getItemViewType derive these row kinds from the child counts of the
 * header, footer and empty container layouts. onCreateViewHolder wraps those containers for
 * special rows and inflates per-type layouts for data rows. onBindViewHolder subtracts the header
 * count before calling the subclass's bindData. Holders are built by reflection, and attaching to
 * a RecyclerView enables the deferred empty view and the grid span handling.
 */
package adapter

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lookup.GridSpanSizeProvider
import multitype.CoinItem
import java.lang.reflect.ParameterizedType

/**
 * Shared body of [BaseQuickAdapter2] and [BaseItemAdapter]: the data list, header/footer/empty
 * layouts, item types and click dispatch. Positions given to listeners and to getItem are data
 * indexes; adapter positions count the header row first.
 */
abstract class AbsQuickAdapter<T, VH : RecyclerView.ViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>?
) : RecyclerView.Adapter<VH>() {

    /**
     * setList and appendRows change this list in place, while setNewInstance swaps it. A caller
     * who edits it directly must also call a notify method.
     */
    var data: MutableList<T> = data ?: ArrayList()

    /**
     * Set on attach and cleared on detach. setEmptyView(Int) checks it to choose between inflating
     * now and deferring.
     */
    private var attachedRecyclerView: RecyclerView? = null

    /** Only valid while attached to a RecyclerView. */
    val recyclerView: RecyclerView
        get() = checkNotNull(attachedRecyclerView) { "adapter is not attached to a RecyclerView" }

    /**
     * Goes through recyclerView, so it throws IllegalStateException while the adapter is detached.
     */
    val context: Context
        get() = recyclerView.context

    /**
     * Created by the first addHeaderView. It forms a row only while it has children, so an emptied
     * header takes no position.
     */
    var headerLayout: LinearLayout? = null
        private set
    /**
     * Created by the first addFooterView. Once removeFooterView or removeAllFooterView empties it,
     * the footer row disappears.
     */
    var footerLayout: LinearLayout? = null
        private set
    /**
     * Created by the first setEmptyView(View) and reused afterwards. It is shown only while data
     * is empty.
     */
    private var emptyLayout: FrameLayout? = null

    /** viewType to layout, filled by addItemType. Empty means every row uses layoutResId. */
    val layoutIds = SparseIntArray()

    /**
     * Looked up in each item view when its holder is created, so ids added later do not reach
     * existing holders. The set drops duplicate ids.
     */
    private val childClickViewIds = LinkedHashSet<Int>()
    /**
     * Read at click time, so replacing the listener also affects holders that already exist.
     */
    protected var itemClick: ((View, Int) -> Unit)? = null
    protected var itemChildClick: ((View, Int) -> Unit)? = null
    /**
     * Consulted for each data row by the span lookup installed on attach. When null, the layout
     * manager's previous lookup decides.
     */
    private var gridSpanSizeLookup: GridSpanSizeProvider? = null

    /** Binds one data row. */
    protected abstract fun bindData(holder: VH, item: T)

    /**
     * Once any type is registered, getDefItemViewType reads item types and createItemViewHolder
     * picks the layout by type. A type without an entry falls back to layoutResId.
     */
    fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layoutIds.put(type, layoutResId)
    }

    /** A row's type is its CoinItem item type once item types are registered, else 0. */
    open fun getDefItemViewType(position: Int): Int {
        // With no types registered, every data row has view type 0.
        if (layoutIds.size() == 0) return 0
        return when (val item = data[position]) {
            is CoinItem -> item.itemType
            is coin.CoinItem -> item.itemType
            else -> 0
        }
    }

    /**
     * Throws IndexOutOfBoundsException out of range; getItemOrNull returns null there instead.
     */
    fun getItem(position: Int): T = data[position]

    fun getItemOrNull(position: Int): T? = data.getOrNull(position)

    /**
     * Returns -1 for null or a missing item, otherwise the first index found by equality.
     */
    fun getItemPosition(item: T?): Int = if (item == null) -1 else data.indexOf(item)

    /**
     * Every header view sits in one LinearLayout, so the header adds at most one adapter position.
     */
    val headerLayoutCount: Int
        get() = if ((headerLayout?.childCount ?: 0) > 0) 1 else 0

    val footerLayoutCount: Int
        get() = if ((footerLayout?.childCount ?: 0) > 0) 1 else 0

    /**
     * Example: with empty data and no empty view set, only the header and footer rows are shown.
     */
    fun hasEmptyView(): Boolean = data.isEmpty() && (emptyLayout?.childCount ?: 0) > 0

    fun getEmptyLayout(): FrameLayout? = emptyLayout

    /** Replaces the list instance itself. */
    open fun setNewInstance(list: MutableList<T>?) {
        // A null list becomes a fresh empty list. A list passed in is kept and shared with the
        // caller.
        data = list ?: ArrayList()
        notifyDataSetChanged()
    }

    /** Copies the rows into the current list. */
    open fun setList(list: Collection<T>?) {
        // Passing the adapter's own list leaves the rows untouched and only refreshes.
        if (list !== data) {
            // The snapshot is taken before clear, so a collection backed by data is read before it
            // is emptied. A null list just clears the rows.
            val rows = list?.toList()
            data.clear()
            if (rows != null) data.addAll(rows)
        }
        notifyDataSetChanged()
    }

    /**
     * Starting from an empty list, everything is refreshed, because an empty-view row may have to
     * be replaced. Otherwise the insert is reported after the header. Example: with a header, 3
     * rows and 2 appended, notifyItemRangeInserted(4, 2) is called.
     */
    protected fun appendRows(rows: Collection<T>) {
        val wasEmpty = data.isEmpty()
        val start = data.size
        data.addAll(rows)
        if (wasEmpty) notifyDataSetChanged()
        else notifyItemRangeInserted(start + headerLayoutCount, rows.size)
    }

    /**
     * Removes only the first equal item and does nothing when it is absent.
     */
    fun remove(item: T) {
        val index = data.indexOf(item)
        if (index >= 0) removeAt(index)
    }

    fun removeItem(position: Int) = removeAt(position)

    /**
     * An index out of range is ignored. Removing the last row refreshes everything so the empty
     * view can appear. Example: with a header, removing index 0 calls notifyItemRemoved(1).
     */
    fun removeAt(position: Int) {
        if (position !in data.indices) return
        data.removeAt(position)
        if (data.isEmpty()) notifyDataSetChanged()
        else notifyItemRemoved(position + headerLayoutCount)
    }

    /**
     * Inflating against the RecyclerView gives the view its layout params without adding it.
     * Before attach, the id is stored and inflated in onAttachedToRecyclerView. An id of 0 is
     * treated as nothing pending.
     */
    fun setEmptyView(@LayoutRes layoutResId: Int) {
        val parent = attachedRecyclerView
        val view = if (parent != null) {
            LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        } else {
            null
        }
        if (view != null) setEmptyView(view) else pendingEmptyLayout = layoutResId
    }

    private var pendingEmptyLayout = 0

    /**
     * The new view replaces any previous one in the same container. It is first removed from its
     * old parent, because addView throws for a view that already has one.
     */
    fun setEmptyView(view: View) {
        val layout = emptyLayout ?: FrameLayout(view.context).also {
            it.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
            )
            emptyLayout = it
        }
        layout.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        layout.addView(view)
        notifyDataSetChanged()
    }

    /**
     * Header views stack vertically in one row. The full refresh is needed because the header row
     * may appear and shift every position.
     */
    fun addHeaderView(view: View) {
        val layout = headerLayout ?: newRowLayout(view.context).also { headerLayout = it }
        (view.parent as? ViewGroup)?.removeView(view)
        layout.addView(view)
        notifyDataSetChanged()
    }

    /**
     * Works like addHeaderView, but for the row after the data.
     */
    fun addFooterView(view: View) {
        val layout = footerLayout ?: newRowLayout(view.context).also { footerLayout = it }
        (view.parent as? ViewGroup)?.removeView(view)
        layout.addView(view)
        notifyDataSetChanged()
    }

    fun removeFooterView(view: View) {
        footerLayout?.removeView(view)
        notifyDataSetChanged()
    }

    fun removeAllFooterView() {
        footerLayout?.removeAllViews()
        notifyDataSetChanged()
    }

    /**
     * Builds the vertical container for the header or footer. It spans the RecyclerView's width
     * and wraps its content in height.
     */
    private fun newRowLayout(context: Context) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    fun setGridSpanSizeLookup(lookup: GridSpanSizeProvider?) {
        gridSpanSizeLookup = lookup
    }

    /**
     * Call this before the rows' holders are created. The views get their listeners in
     * bindViewClickListener.
     */
    fun addChildClickViewIds(vararg ids: Int) {
        ids.forEach { childClickViewIds.add(it) }
    }

    /**
     * Example: a header, 5 rows and no footer give 6 positions. Empty data with an empty view
     * gives 1, whatever the header and footer hold.
     */
    override fun getItemCount(): Int {
        if (hasEmptyView()) return 1
        return headerLayoutCount + data.size + footerLayoutCount
    }

    /**
     * Positions past the data are the footer. Example: with a header, position 3 maps to data
     * index 2.
     */
    override fun getItemViewType(position: Int): Int {
        if (hasEmptyView()) return EMPTY_VIEW
        if (headerLayoutCount == 1 && position == 0) return HEADER_VIEW
        val dataPosition = position - headerLayoutCount
        if (dataPosition < data.size) return getDefItemViewType(dataPosition)
        return FOOTER_VIEW
    }

    /**
     * Each special container is a single view instance. It is detached from any earlier parent
     * before a new holder wraps it, and it gets no click listeners.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val special = when (viewType) {
            HEADER_VIEW -> headerLayout
            FOOTER_VIEW -> footerLayout
            EMPTY_VIEW -> emptyLayout
            else -> null
        }
        if (special != null) {
            (special.parent as? ViewGroup)?.removeView(special)
            return createBaseViewHolder(special)
        }
        val holder = createItemViewHolder(parent, viewType)
        bindViewClickListener(holder)
        return holder
    }

    /** Inflates the row layout of viewType and wraps it in a holder. */
    open fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Without registered types every row uses layoutResId. A type with no entry also falls
        // back to it.
        val layout = if (layoutIds.size() == 0) layoutResId else layoutIds.get(viewType, layoutResId)
        return createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    /**
     * Builds the holder type named by the subclass's type argument through its (View)
     * constructor.
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        // The holder class needs a constructor whose only parameter is a View; otherwise
        // getDeclaredConstructor throws NoSuchMethodException. A non-static inner class does not
        // qualify, since its constructor also takes the outer instance. Subclasses whose holder is
        // not a type argument must override this method.
        val type = findViewHolderClass() ?: throw IllegalStateException("no ViewHolder type for ${javaClass.name}")
        val constructor = type.getDeclaredConstructor(View::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(view) as VH
    }

    /**
     * Walks up from the concrete class and checks each generic superclass's type arguments. The
     * first ViewHolder subtype wins, and parameterized arguments are reduced to their raw class.
     * Example: for a class extending BaseQuickAdapter2<Foo, MyHolder>, Foo is skipped and MyHolder
     * is returned. Type variables are not Class objects, so the search continues upward past them.
     */
    private fun findViewHolderClass(): Class<*>? {
        var cls: Class<*>? = javaClass
        while (cls != null && cls != AbsQuickAdapter::class.java) {
            val superType = cls.genericSuperclass
            if (superType is ParameterizedType) {
                for (arg in superType.actualTypeArguments) {
                    val raw = (arg as? ParameterizedType)?.rawType ?: arg
                    if (raw is Class<*> && RecyclerView.ViewHolder::class.java.isAssignableFrom(raw)) return raw
                }
            }
            cls = cls.superclass
        }
        return null
    }

    /**
     * Positions are read at click time through dataPosition, so clicks stay right after inserts
     * and removals.
     */
    private fun bindViewClickListener(holder: VH) {
        holder.itemView.setOnClickListener { v ->
            val position = dataPosition(holder) ?: return@setOnClickListener
            itemClick?.invoke(v, position)
        }
        for (id in childClickViewIds) {
            holder.itemView.findViewById<View>(id)?.let { child ->
                if (!child.isClickable) child.isClickable = true
                child.setOnClickListener { v ->
                    val position = dataPosition(holder) ?: return@setOnClickListener
                    itemChildClick?.invoke(v, position)
                }
            }
        }
    }

    /**
     * Returns null during a pending layout and for header or footer rows. Example: with a header,
     * adapter position 3 gives data index 2.
     */
    private fun dataPosition(holder: VH): Int? {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return null
        return (position - headerLayoutCount).takeIf { it in data.indices }
    }

    /**
     * The special rows' content is their container itself, so they have nothing to bind.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        when (holder.itemViewType) {
            HEADER_VIEW, FOOTER_VIEW, EMPTY_VIEW -> return
        }
        bindData(holder, getItem(position - headerLayoutCount))
    }

    /**
     * The RecyclerView is recorded before the pending empty view is inflated. setEmptyView(Int)
     * needs it; without it, the layout would only be stored again.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
        if (pendingEmptyLayout != 0) {
            val layout = pendingEmptyLayout
            pendingEmptyLayout = 0
            setEmptyView(layout)
        }
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        // Captured before replacement, so data rows without a provider keep the manager's earlier
        // span sizes.
        val defaultLookup = manager.spanSizeLookup
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = getItemViewType(position)
                // Header, footer and empty rows span every column.
                if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW) return manager.spanCount
                val lookup = gridSpanSizeLookup ?: return defaultLookup.getSpanSize(position)
                // The provider receives the data index, not the adapter position.
                return lookup.getSpanSize(manager, type, position - headerLayoutCount)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
    }

    /**
     * These values must not equal any registered item type. Otherwise those data rows would be
     * treated as the header, footer or empty row.
     */
    companion object {
        const val HEADER_VIEW = 0x10000111
        const val FOOTER_VIEW = 0x10000333
        const val EMPTY_VIEW = 0x10000555
    }
}

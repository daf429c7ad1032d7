/*
 * Draws the nearest sticky-type item at or above the top of a RecyclerView as a pinned header, and
 * forwards taps on that drawn header to its views. Each frame, onDrawOver finds the child at the
 * top and the child just below the header's bottom edge, and from them picks the header position.
 * It then binds a cached ViewHolder, measures and lays it out in layoutHeader, and paints it in
 * drawHeader, shifted up when the next sticky item pushes against it. layoutHeader writes the
 * bounds, padding, margin and headerBottom fields that onDrawOver, drawHeader and the touch
 * classes read afterwards. On the first successful draw a single StickyTouchListener is
 * registered.
 */
package sticky

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Region
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

/**
 * Sticky view types come in as varargs, and any item whose adapter view type equals one of them
 * can become the header, for example StickyHeaderDecoration(1, 5).
 */
class StickyHeaderDecoration(vararg viewTypes: Int) : RecyclerView.ItemDecoration() {

    private val viewTypes: IntArray
    /**
     * Measured header height keyed by adapter position, filled only when the real on-screen child
     * is passed in with a nonzero height.
     */
    private val headerHeights: ArrayMap<Int, Int> = ArrayMap()
    /**
     * Fallback height keyed by view type, used when a position has never been measured; the key is
     * nullable because the adapter may be absent.
     */
    private val heightsByType: ArrayMap<Int?, Int> = ArrayMap()
    /**
     * One ViewHolder per view type, created once and rebound to each new header position, so
     * switching headers does not create a new holder every time.
     */
    private val viewHolders: ArrayMap<Int, RecyclerView.ViewHolder> = ArrayMap()
    /**
     * Adapter position shown as header; -1 means none, and createHeaderView then returns null.
     */
    private var headerPosition = -1
    var stickyHeader: View? = null
    /**
     * Header rectangle in parent coordinates, used for clipping, for finding the child below the
     * header and for hit-testing touches.
     */
    val bounds: Rect = Rect()
    /**
     * Bottom edge of the header; onDrawOver looks up the child under this line to detect the next
     * item pushing up.
     */
    var headerBottom = 0
    /**
     * Child count from the previous frame; a change makes onDrawOver search for the header again.
     */
    var lastChildCount = 0
    var touchListenerAdded = false
    var paddingLeft = 0
    var paddingRight = 0
    var paddingTop = 0
    var paddingBottom = 0
    var marginLeft = 0
    var marginTop = 0
    var marginRight = 0
    private var needsRefresh = false

    init {
        this.viewTypes = viewTypes
    }

    /**
     * Draws v at its laid-out position, moved down by top, which is negative when pushed up. The
     * clip keeps its top at the padding line: with headerTop 0, top -20 and height 60, the view
     * spans -20 to 40 and only 0 to 40 shows.
     */
    private fun drawHeader(v: View?, c: Canvas, top: Int) {
        if (v == null) return
        val headerLeft = paddingLeft + marginLeft // padding + margin
        val headerTop = paddingTop + marginTop // padding + margin
        bounds.top = headerTop
        bounds.bottom = headerTop + top + v.height
        c.save()
        c.clipRect(bounds, Region.Op.INTERSECT)
        c.translate(1f * headerLeft, 1f * (headerTop + top))
        v.draw(c)
        c.restore()
    }

    /**
     * Walks backward from the first attached child's adapter position, checking each position down
     * to and including 0, and returns the first sticky one. Example: first child at 7 and type
     * sticky at 3 checks 7, 6, 5, 4, 3 and returns 3. Returns -1 if none is found or the child has
     * no position.
     */
    private fun findHeaderPosition(recyclerView: RecyclerView): Int {
        val adapter: RecyclerView.Adapter<*>? = recyclerView.adapter
        val manager = recyclerView.layoutManager
        val child = manager!!.getChildAt(0)
        var pos = recyclerView.getChildAdapterPosition(child!!)
        if (pos >= 0) {
            var i = pos - 1
            while (true) {
                if (isStickyType(adapter!!.getItemViewType(pos))) {
                    return pos
                }
                if (i < 0) {
                    break
                }
                pos = i
                i = pos - 1
            }
        }
        return -1
    }

    /**
     * Given the real on-screen header child, it stores that child's height by position and by type
     * before binding. Passing null relies on earlier stored heights.
     */
    private fun createHeaderView(parent: RecyclerView, view: View?): View? {
        if (headerPosition < 0) return null
        if (view != null && view.height > 0) {
            headerHeights[headerPosition] = view.height
            val adapter = parent.adapter
            heightsByType[adapter?.getItemViewType(headerPosition)] = view.height
        }
        return bindHeaderHolder(parent).itemView
    }

    /**
     * The holder is created only on first use of a type, then bound to headerPosition, then laid
     * out so it has a size before drawHeader uses it.
     */
    private fun bindHeaderHolder(recyclerView: RecyclerView): RecyclerView.ViewHolder {
        @Suppress("UNCHECKED_CAST")
        val adapter = recyclerView.adapter!! as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val viewType = adapter.getItemViewType(headerPosition)
        var holder = viewHolders[viewType]
        if (holder == null) {
            holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(headerPosition))
            viewHolders[viewType] = holder
        }
        adapter.bindViewHolder(holder, headerPosition)
        layoutHeader(holder.itemView, recyclerView)
        return holder
    }

    private fun isStickyType(type: Int?): Boolean {
        for (t in viewTypes) {
            if (type != null && type == t) {
                return true
            }
        }
        return false
    }

    /**
     * Height comes from the position's stored height, else the type's, else the current bounds
     * height, then is clamped to the parent's inner height. Example: parent 1000 tall, padding 16
     * top and bottom, stored 1200 gives exactly 968.
     */
    private fun layoutHeader(v: View, parent: RecyclerView) {
        var layoutParams = v.layoutParams
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            v.layoutParams = layoutParams
        }
        var height = headerHeights[headerPosition]
        if (height == null) {
            height = heightsByType[parent.adapter!!.getItemViewType(headerPosition)]
        }
        if (height == null) {
            height = bounds.height()
        }
        paddingLeft = parent.paddingLeft
        paddingRight = parent.paddingRight
        paddingTop = parent.paddingTop
        paddingBottom = parent.paddingBottom
        // Margins update only when the params carry them; otherwise the values from an earlier
        // header remain.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val marginParams = layoutParams
            marginLeft = marginParams.leftMargin
            marginTop = marginParams.topMargin
            marginRight = marginParams.rightMargin
        }
        var headerHeight = min(height, parent.height - paddingTop - paddingBottom)
        var headerWidth = parent.width - paddingLeft - paddingRight - marginLeft - marginRight
        val layoutManager = parent.layoutManager
        // In a grid the header takes one span's width: 1080 inner width with 3 spans gives 360.
        if (layoutManager is GridLayoutManager) {
            headerWidth = headerWidth / layoutManager.spanCount
        }
        var widthSpec: Int
        var heightSpec: Int
        widthSpec = View.MeasureSpec.makeMeasureSpec(headerWidth, View.MeasureSpec.EXACTLY)
        heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY)
        v.measure(widthSpec, heightSpec)
        // The two variables are reused here as the top and left offsets, not as sizes.
        headerHeight = paddingTop + marginTop
        headerWidth = paddingLeft + marginLeft
        v.layout(headerWidth, headerHeight, headerWidth + v.measuredWidth, headerHeight + v.measuredHeight)
        bounds.top = headerHeight
        bounds.bottom = headerHeight + v.measuredHeight
        bounds.left = headerWidth
        bounds.right = headerWidth + v.measuredWidth
        headerBottom = headerHeight + v.measuredHeight
    }

    /**
     * The flag ensures the RecyclerView gets only one listener from this decoration.
     */
    private fun addTouchListener(parent: RecyclerView) {
        if (touchListenerAdded) {
            return
        }
        touchListenerAdded = true
        parent.addOnItemTouchListener(StickyTouchListener(parent, this))
    }

    /**
     * Three cases choose the header: the top child is itself sticky, the child under the header's
     * bottom is sticky and pushes it, or neither, where the header is the nearest sticky item
     * above.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val layoutManager = parent.layoutManager
        // the top view
        var topChild = parent.findChildViewUnder(bounds.left.toFloat(), 1f * (paddingTop + marginTop))
        if (topChild == null) {
            topChild = layoutManager?.getChildAt(0)
        }

        // the view below the sticky header view
        var childInContact = parent.findChildViewUnder(bounds.left.toFloat(), headerBottom.toFloat())
        if (topChild == null || childInContact == null) {
            return
        }

        // find the adapter
        val adapter = parent.adapter

        // the adapter position of the top view and child in contact
        val topChildAdapterPos = parent.getChildAdapterPosition(topChild)
        var contactAdapterPos = parent.getChildAdapterPosition(childInContact)

        // if the type of child view in contact is sticky type, then at starting the adapterPosition of it should be after
        // the topChildAdapter position and not equal.
        for (i in contactAdapterPos - 1 downTo topChildAdapterPos + 1) {
            if (isStickyType(adapter?.getItemViewType(i))) {
                val stickyTypeView = layoutManager?.findViewByPosition(i)
                // Only a sticky item whose left edge matches the top child replaces the contact,
                // so in a grid a sticky item in another column does not push the header. The scan
                // stops at the first sticky type either way.
                if (stickyTypeView != null && stickyTypeView.left == topChild.left) {
                    contactAdapterPos = i
                    childInContact = stickyTypeView
                }
                break
            }
        }

        // the view types of the top and contact child views
        val topChildViewType = adapter?.getItemViewType(topChildAdapterPos)
        val contactViewType = adapter?.getItemViewType(contactAdapterPos)

        // if the childInContact or the topChildViewType is null then return
        if (topChildViewType == null || childInContact == null) return

        if (!touchListenerAdded) addTouchListener(parent)

        if (isStickyType(topChildViewType)) {
            // if the topChildAdapter position is not same as the header position then we need to create new header view
            // and change the header position. If the child in contact is also a sticky type then the header is pushed
            // up above it
            if (topChildAdapterPos != headerPosition || topChildAdapterPos == 0) {
                headerPosition = topChildAdapterPos
                stickyHeader = createHeaderView(parent, topChild)
            }
            val top = if (isStickyType(contactViewType)) {
                if (stickyHeader == null) return
                // With contact top 50, header height 80 and padding 0, the header draws at -30 and
                // slides up as the next sticky item approaches.
                childInContact.top - stickyHeader!!.height - paddingTop
            } else {
                0
            }
            drawHeader(stickyHeader, c, top)
            return
        }
        if (isStickyType(contactViewType)) {
            // A stored header below the top child means the list scrolled back up past it, so the
            // search starts again from the first child.
            if (headerPosition > topChildAdapterPos) {
                headerPosition = findHeaderPosition(parent)
                stickyHeader = createHeaderView(parent, null)
            }
            if (stickyHeader == null) return
            val top = childInContact.top - stickyHeader!!.height - paddingTop
            drawHeader(stickyHeader, c, top)
            return
        }
        if (stickyHeader == null) {
            headerPosition = findHeaderPosition(parent)
            stickyHeader = createHeaderView(parent, null)
        } else if (layoutManager == null || lastChildCount != layoutManager.childCount) {
            headerPosition = findHeaderPosition(parent)
            stickyHeader = createHeaderView(parent, null)
        }
        if (needsRefresh) {
            needsRefresh = false
            stickyHeader = createHeaderView(parent, null)
        }
        lastChildCount = layoutManager!!.childCount
        drawHeader(stickyHeader, c, 0)
    }

    /**
     * Touches are hit-tested against bounds because the header is drawn onto the canvas and is not
     * a child of the RecyclerView.
     */
    internal class StickyTouchListener(private val recyclerView: RecyclerView, private val decoration: StickyHeaderDecoration) : RecyclerView.SimpleOnItemTouchListener() {

        private val gestureDetector = GestureDetectorCompat(recyclerView.context, decoration.TapListener())

        private fun handleTouch(e: MotionEvent): Boolean {
            if (decoration.bounds == null) return false
            if (gestureDetector != null && decoration.stickyHeader != null) {
                if (decoration.bounds.contains(e.x.toInt(), e.y.toInt())) {
                    // the sticky header contains this touch-point, so pass it to the gesture detector.
                    // The header is drawn directly and this event will not dispatch to it; the tap
                    // listener fires the clicks by calling performClick()
                    gestureDetector.onTouchEvent(e)
                    decoration.stickyHeader?.onTouchEvent(e)
                }
                // r becomes the content area below the header: top at bounds.bottom, left at
                // paddingLeft, right and bottom reduced by padding. Returning true intercepts
                // touches on the header or in the padding so they do not reach list items.
                val r = Rect()
                recyclerView.getDrawingRect(r);
                r.top = decoration.bounds.bottom.also {
                    r.left = decoration.paddingLeft
                };
                r.right -= decoration.paddingRight;
                r.bottom -= decoration.paddingBottom;
                // consume touches outside the content area below the sticky header
                return !r.contains(e.x.toInt(), e.y.toInt());
            };
            return false;
        }

        /**
         * Once this returns true, the rest of the gesture arrives through onTouchEvent, which
         * keeps feeding the same detector.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return handleTouch(e)
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            handleTouch(e)
        }

    }

    inner class TapListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Recursively calls performClick on v and on every descendant whose global visible
         * rectangle contains the point, so a parent and its nested children can all receive a
         * click.
         */
        fun dispatchClick(v: View?, x: Float, y: Float) {
            // get the visible bounds of the view in global coordinates
            val tmp = Rect()
            v?.getGlobalVisibleRect(tmp)
            if (tmp.contains(x.toInt(), y.toInt())) {
                v?.performClick()
            }
            if (v is ViewGroup) {
                for (i in 0 until v.childCount) {
                    dispatchClick(v.getChildAt(i), x, y)
                }
            }
        }

        /**
         * Returns true for every single tap, even outside the header. The point is offset by the
         * parent padding before it is matched against the views.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (bounds.contains(e.x.toInt(), e.y.toInt())) {
                // let the view handle the click event
                dispatchClick(stickyHeader, e.x - paddingLeft, e.y - paddingTop)
            }
            return true
        }

    }

}

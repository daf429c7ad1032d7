package app.exposure.tracker

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * Feeds an ExposureTracker from the list's surroundings: the collapsing app bar of the enclosing
 * CoordinatorLayout (where the exposure line lies) and the end of each scroll (edge items and
 * uploads). The tracker itself gets the item attach and detach calls from its adapter.
 */
internal object AppBarLayoutHelper {

    private fun findCoordinator(view: View): CoordinatorLayout? {
        var parent = view.parent
        while (parent is View) {
            if (parent is CoordinatorLayout) return parent
            parent = (parent as View).parent
        }
        return null
    }

    private fun findAppBar(view: View): AppBarLayout? {
        val coordinator = findCoordinator(view) ?: return null
        return (0 until coordinator.childCount).map { coordinator.getChildAt(it) }
            .firstOrNull { it is AppBarLayout } as? AppBarLayout
    }

    fun hasAppBarLayout(recyclerView: RecyclerView, tracker: ExposureTracker): Boolean =
        findAppBar(recyclerView) != null

    /**
     * Registers listeners only: nothing reaches the tracker until the list scrolls or lays out, as
     * the tracker calls this while it is still being built.
     */
    fun attach(recyclerView: RecyclerView, tracker: ExposureTracker) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastDy = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0) lastDy = dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // Content moved up: the top item may now be mostly hidden, else the bottom one.
                tracker.removeEdgeExposure(if (lastDy > 0) 0 else 1)
            }
        })
        val appBar = findAppBar(recyclerView) ?: return
        val coordinator = appBar.parent as ViewGroup
        val location = IntArray(2)
        fun updateLine() {
            recyclerView.getLocationOnScreen(location)
            tracker.onScrollOffset(location[1], location[1] + recyclerView.height)
            coordinator.getLocationOnScreen(location)
            tracker.updateExposureLine(location[1] + coordinator.height)
            tracker.setAppBarBottom(appBar.totalScrollRange)
        }
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            updateLine()
            tracker.onVerticalOffset(verticalOffset)
        })
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateLine()
            tracker.checkVisibleOnLayoutFinish()
        }
    }

    fun findTopHolder(recyclerView: RecyclerView): RecyclerView.ViewHolder? =
        recyclerView.getChildAt(0)?.let { recyclerView.getChildViewHolder(it) }

    fun findBottomHolder(recyclerView: RecyclerView): RecyclerView.ViewHolder? =
        recyclerView.getChildAt(recyclerView.childCount - 1)?.let { recyclerView.getChildViewHolder(it) }
}

/*
 * Decides when RecyclerView items count as seen and records them as exposure tags. A tag is hung
 * on the item view when its top crosses exposureLine, or at once when the app bar is ignored,
 * either from a per-view layout listener or from checkVisibleOnLayoutFinish. endExposure later
 * takes the tag off and keeps it in the cache only if it stayed longer than exposureTime or was
 * clicked. The app-bar callbacks onScrollOffset and updateExposureLine set scrollTop,
 * viewportBottom and exposureLine, which the other checks need, and the upload points pass cached
 * tags to ExposureUploader in batches.
 */
package app.exposure.tracker

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltato.pointer.R
import com.daltato.pointer.exposure.ExposureTag
import app.log.Logger
import kotlin.math.abs

internal class ExposureTracker(
    private val recyclerView: RecyclerView,
    private val dataProvider: ExposureDataProvider,
    private val visiblePercent: Float = .8f,
    private val exposureTime: Int = 2000,
    private var ignoreAppBarLayout: Boolean = false,
    cacheSize: Int = 16,
) {
    /**
     * Runs before the property initializers below, so canCheckOnLayout reads the adjusted flag.
     */
    init {
        // Unless the caller asked to ignore it, the app bar is ignored whenever
        // AppBarLayoutHelper.hasAppBarLayout returns false.
        if (!this.ignoreAppBarLayout) {
            this.ignoreAppBarLayout = !AppBarLayoutHelper.hasAppBarLayout(recyclerView, this)
        }
        AppBarLayoutHelper.attach(recyclerView, this)
    }

    /**
     * Holders reported by addVisibleHolder, keyed by the holder's hashCode;
     * checkVisibleOnLayoutFinish walks them when a full check is due.
     */
    private val exposureHolders = HashMap<Int, RecyclerView.ViewHolder>(cacheSize)
    /**
     * Holders whose top was at or below exposureLine when last checked, kept so they can be tagged
     * once they move up.
     */
    private val hiddenHolders = HashMap<Int, RecyclerView.ViewHolder>(cacheSize)
    /**
     * -1 marks scrollTop, viewportBottom, appBarBottom and exposureLine as not yet set, and the
     * checks that need them bail out while they are.
     */
    private var scrollTop = -1
    private var viewportBottom = -1
    private var appBarBottom = -1
    private var exposureLine = -1
    /**
     * False while the app bar bottom is at or below viewportBottom (see updateExposureLine);
     * layout events then tag items without the line test.
     */
    private var canCheckOnLayout = !this.ignoreAppBarLayout
    /**
     * Set when scrollTop or exposureLine changes; the next checkVisibleOnLayoutFinish then rescans
     * every holder instead of only the parked ones.
     */
    private var needsFullCheck = true
    private val cache = ExposureCache()
    /**
     * Minimum app bar movement in pixels before onVerticalOffset uploads; onScrollOffset resets it
     * to scrollTop / 8.
     */
    private var scrollStep = 10
    /**
     * Int.MIN_VALUE means no offset recorded yet, which makes the first mid-range offset count as
     * zero movement and upload.
     */
    private var lastVerticalOffset = Int.MIN_VALUE
    /**
     * Keyed by the item view's hashCode, not the holder's, so endExposure can find and detach the
     * listener from the view.
     */
    private val layoutListeners: SparseArray<View.OnLayoutChangeListener> = SparseArray<View.OnLayoutChangeListener>()


    private fun onLayoutChange(
        viewHolder: RecyclerView.ViewHolder,
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Holders without an adapter position are ignored.
        if (viewHolder.adapterPosition < 0) return
        // With the line test active, an item still under the app bar is parked in hiddenHolders
        // for later checks instead of being tagged.
        if (canCheckOnLayout && !isTopVisible(view)) {
            val hashcode = viewHolder.hashCode()
            hiddenHolders[hashcode] = viewHolder
            return
        }
        if (dataProvider.isExposureSkipped(viewHolder.adapterPosition)) {
            return
        }
        val uuid = dataProvider.getUuid(viewHolder.adapterPosition)
        val eventName = dataProvider.getEventName(viewHolder.adapterPosition)
        if (eventName.isNullOrBlank()) return
        // An id already in the cache was recorded before, so it is not tracked again until the
        // cache drops it.
        if (cache.containsTag(uuid)) return
        attachExposureTag(viewHolder, uuid, eventName)
    }

    private fun attachExposureTag(
        viewHolder: RecyclerView.ViewHolder,
        uuid: String,
        eventName: String,
    ) {
        // An existing tag is kept, so the start time stays that of the first crossing.
        if (viewHolder.itemView.getTag(R.id.key_puv_tag) != null) return
        // endExposure measures the duration against this start time.
        val exposureTag = ExposureTag(uuid, eventName, System.currentTimeMillis())
        viewHolder.itemView.setTag(R.id.key_puv_tag, exposureTag)
        logItemAdd(viewHolder.adapterPosition, exposureTag)
    }

    fun setAppBarBottom(bottom: Int) {
        // Kept only while app bar tracking is on; onVerticalOffset compares offsets against it.
        if (ignoreAppBarLayout) return
        appBarBottom = bottom
    }

    fun addVisibleHolder(viewHolder: RecyclerView.ViewHolder) {
        val hashcode = viewHolder.hashCode()
        if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return
        if (dataProvider.isExposureSkipped(viewHolder.adapterPosition)) return
        // Stored even before exposureLine is known; the layout listener is only added once it is,
        // or when the app bar is ignored.
        exposureHolders[hashcode] = viewHolder
        addLayoutListener(viewHolder)
    }

    fun removeHolder(viewHolder: RecyclerView.ViewHolder) {
        val hashCode = viewHolder.hashCode()
        exposureHolders.remove(hashCode)
        hiddenHolders.remove(hashCode)
        // Ending also removes the view's tag and detaches its layout listener.
        endExposure(viewHolder)
    }

    private fun isTopVisible(itemView: View): Boolean {
        if (ignoreAppBarLayout) return true
        // Strict comparison: with exposureLine 200, top 199 is visible and top 200 is not.
        return itemView.top < exposureLine
    }

    private fun logItemAdd(
        position: Int,
        puvTag: ExposureTag,
    ) {
        Logger.i("Exposure", "item index=$position id=${puvTag.id} add")
    }

    private fun logItemRemove(puvTag: ExposureTag) {
        Logger.i("Exposure", "item ${puvTag.id} remove")
    }

    private fun checkEdgeHolder(scrollDirection: Int) {
        if (scrollDirection == -1) return
        if (scrollDirection == 1) {
            AppBarLayoutHelper.findBottomHolder(recyclerView)?.let { addLayoutListener(it) }
            return
        }
        AppBarLayoutHelper.findTopHolder(recyclerView)?.let { addLayoutListener(it) }
    }

    fun checkVisibleOnLayoutFinish() {
        // Does nothing until onScrollOffset and updateExposureLine have both run, while the app
        // bar is ignored, or while canCheckOnLayout is false.
        if (scrollTop < 0 || exposureLine < 0) return
        if (ignoreAppBarLayout) return
        if (!canCheckOnLayout) return
        if (needsFullCheck) {
            // Cleared before the empty check, so the full pass is used up even when there are no
            // holders.
            needsFullCheck = false
            if (exposureHolders.isEmpty()) return
            Logger.i("Exposure", "checkItemVisibleOnParentLayoutFinish all")
            exposureHolders.forEach {
                it.value.itemView.let { itemView ->
                    val uuid = dataProvider.getUuid(it.value.adapterPosition)
                    if (cache.containsTag(uuid)) return@let
                    // A bottom of 0 is taken as a view not laid out yet, and it is skipped.
                    if (itemView.bottom == 0) return@let
                    if (it.value.adapterPosition < 0) return@let
                    if (dataProvider.isExposureSkipped(it.value.adapterPosition)) return@let
                    val uuid1 = dataProvider.getUuid(it.value.adapterPosition)
                    val eventName = dataProvider.getEventName(it.value.adapterPosition)
                    if (eventName.isNullOrBlank()) return@let
                    if (cache.containsTag(uuid1)) return@let
                    if (itemView.top < exposureLine) {
                        attachExposureTag(it.value, uuid1, eventName)
                    } else {
                        // Items below the line have any tag ended under the duration rule and
                        // removed, then wait in hiddenHolders.
                        endExposure(it.value)
                        val hashcode = it.value.hashCode()
                        hiddenHolders[hashcode] = it.value
                    }
                }
            }
            return
        }
        // Between full passes only parked holders are rechecked; they are not removed here, and
        // attachExposureTag leaves an existing tag alone, so rechecking a tagged one changes
        // nothing.
        if (hiddenHolders.isEmpty()) return
        Logger.i("Exposure", "checkItemVisibleOnParentLayoutFinish no_show")
        hiddenHolders.forEach {
            it.value.itemView.let { itemView ->
                val uuid = dataProvider.getUuid(it.value.adapterPosition)
                if (cache.containsTag(uuid)) return@let
                if (itemView.bottom == 0) return@let
                if (it.value.adapterPosition < 0) return@let
                if (dataProvider.isExposureSkipped(it.value.adapterPosition)) return@let
                val uuid1 = dataProvider.getUuid(it.value.adapterPosition)
                val eventName = dataProvider.getEventName(it.value.adapterPosition)
                if (eventName.isNullOrBlank()) return@let
                if (cache.containsTag(uuid1)) return@let
                if (itemView.top < exposureLine) {
                    attachExposureTag(it.value, uuid1, eventName)
                } else {
                    // A parked holder still below the line has any tag ended and removed.
                    endExposure(it.value)
                }
            }
        }
    }

    private fun checkHiddenHolders(offsetY: Int) {
        if (ignoreAppBarLayout) return
        if (!canCheckOnLayout) return
        // 检查当前 item 是否还滑在导航栏后
        val hiddenHashcodes = mutableListOf<Int>()
        hiddenHolders.forEach {
            it.value.itemView.let { itemView ->
                if (it.value.adapterPosition < 0) return@let
                if (dataProvider.isExposureSkipped(it.value.adapterPosition)) return@let
                val uuid = dataProvider.getUuid(it.value.adapterPosition)
                if (cache.containsTag(uuid)) return@let
                val eventName = dataProvider.getEventName(it.value.adapterPosition)
                if (eventName.isNullOrBlank()) return@let
                val realExposureLine = exposureLine - offsetY
                if (itemView.bottom == 0) return@let
                if (itemView.top < realExposureLine) {
                    attachExposureTag(it.value, uuid, eventName)
                    hiddenHashcodes.add(it.value.hashCode())
                } else {
                    endExposure(it.value)
                }
            }
        }
        hiddenHashcodes.forEach {
            hiddenHolders.remove(it)
        }
    }

    /**
     * Example: top -50, bottom 150 gives 150/200 = 0.75, which fails the 0.8 default. A zero height
     * gives NaN or infinity and fails too.
     */
    private fun isHolderVisible(viewHolder: RecyclerView.ViewHolder): Boolean {
        // The visible part is the item clipped to 0..recyclerView.height.
        val visibleHeight = minOf(viewHolder.itemView.bottom, recyclerView.height) - maxOf(viewHolder.itemView.top, 0)
        val itemHeight = viewHolder.itemView.bottom - viewHolder.itemView.top
        return visibleHeight.toFloat() / itemHeight > visiblePercent
    }

    private fun addLayoutListener(viewHolder: RecyclerView.ViewHolder) {
        // Listeners are only attached once the exposure line is known, or when the line test is
        // off; until then visibility comes from checkVisibleOnLayoutFinish.
        if (ignoreAppBarLayout || exposureLine >= 0) {
            val hashCode = viewHolder.itemView.hashCode()
            val listener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                onLayoutChange(viewHolder, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
            layoutListeners.append(hashCode, listener)
            viewHolder.itemView.addOnLayoutChangeListener(listener)
        }
    }

    private fun endExposure(
        viewHolder: RecyclerView.ViewHolder,
        isClick: Boolean = false,
        isNeedRemoveTag: Boolean = true,
    ) {
        // Removing the tag also detaches this view's layout listener, so later layout changes no
        // longer tag it.
        if (isNeedRemoveTag) {
            val hashcode = viewHolder.itemView.hashCode()
            if (layoutListeners.indexOfKey(hashcode) >= 0) {
                layoutListeners.get(hashcode)?.let {
                    viewHolder.itemView.removeOnLayoutChangeListener(it)
                    layoutListeners.remove(hashcode)
                }
            }
        }
        // Nothing to end when the view carries no exposure tag.
        val puvTag: ExposureTag? = viewHolder.itemView.getTag(R.id.key_puv_tag) as? ExposureTag ?: return
        if (isNeedRemoveTag) {
            // With isNeedRemoveTag false the tag stays on the view, so a later call ends it again
            // from the same start time unless its id was cached.
            viewHolder.itemView.setTag(R.id.key_puv_tag, null)
        }
        // An id already cached is not timed or recorded again.
        if (cache.containsTag(puvTag!!.id)) return
        if (viewHolder.adapterPosition < 0) return
        if (dataProvider.isExposureSkipped(viewHolder.adapterPosition)) return
        puvTag.endTime = System.currentTimeMillis()
        val diffTime = puvTag.endTime - puvTag.startTime
        // Example with exposureTime 2000: start 1000 and end 3500 give 2500, so the tag is cached,
        // while exactly 2000 is not enough. A click records it at any duration.
        if (isClick || diffTime > exposureTime) {
            cache.addTag(puvTag, dataProvider.getExtData(viewHolder.adapterPosition, puvTag.eventName, viewHolder.itemView))
            logItemRemove(puvTag)
        }
    }

    fun onScrollOffset(top: Int, bottom: Int) {
        if (ignoreAppBarLayout) return
        // A changed top makes the next check rescan all holders.
        if (scrollTop != top) {
            needsFullCheck = true
        }
        scrollTop = top
        // Example: top 400 gives a step of 50 pixels.
        scrollStep = top / 8
        viewportBottom = bottom
        checkVisibleOnLayoutFinish()
    }

    /**
     * The tags recorded by ending every child are uploaded before the cache is cleared, so those
     * uuids can be recorded again.
     */
    fun checkAllChildren(){
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val viewHolder = recyclerView.getChildViewHolder(child)
            // Ends each child without the click flag, so only children shown longer than
            // exposureTime are cached.
            endExposure(viewHolder, false)
        }
        uploadPending()
        cache.clear()
    }

    fun uploadPending() {
        cache.uploadPendingTags()
    }

    fun onVerticalOffset(verticalOffset: Int) {
        // Offsets beyond the app bar bottom are ignored; while appBarBottom is still -1, every
        // call returns here.
        if (abs(verticalOffset) > appBarBottom) return
        // At offset 0 or at magnitude appBarBottom, pending tags are uploaded at once.
        if (verticalOffset == 0 || abs(verticalOffset) == appBarBottom) {
            lastVerticalOffset = verticalOffset
            uploadPending()
            return
        }
        val offset = if (lastVerticalOffset > Int.MIN_VALUE) {
            verticalOffset - lastVerticalOffset
        } else {
            0
        }
        // Example with scrollStep 50: last -100 and now -160 give 60 and upload; now -130 gives 30
        // and waits. The first call gives 0 and uploads.
        if (offset == 0 || abs(offset) > scrollStep) {
            lastVerticalOffset = verticalOffset
            uploadPending()
        }
    }

    fun updateExposureLine(bottom: Int) {
        if (ignoreAppBarLayout) return
        // Needs viewportBottom from onScrollOffset first.
        if (viewportBottom < 0) return
        // Layout-time line checks run only while the app bar bottom is above viewportBottom.
        canCheckOnLayout = viewportBottom > bottom
        if (exposureLine != bottom - scrollTop) {
            needsFullCheck = true
        }
        // Example: bottom 300 with scrollTop 100 puts the line at 200.
        exposureLine = bottom - scrollTop
    }

    fun removeEdgeExposure(sortType: Int) {
        when (sortType) {
            // sortType 0 checks the top holder and 1 the bottom one; any other value only uploads.
            0 -> {
                AppBarLayoutHelper.findTopHolder(recyclerView)?.let {
                    // An edge item shown less than visiblePercent loses its tag and its cached
                    // record, even one already uploaded, so it can be tracked again.
                    if (!isHolderVisible(it)) {
                        it.itemView.setTag(R.id.key_puv_tag, null)
                        cache.removeTag(dataProvider.getUuid(it.adapterPosition))
                    }
                }
            }
            1 -> {
                AppBarLayoutHelper.findBottomHolder(recyclerView)?.let {
                    if (!isHolderVisible(it)) {
                        it.itemView.setTag(R.id.key_puv_tag, null)
                        cache.removeTag(dataProvider.getUuid(it.adapterPosition))
                    }
                }
            }
        }
        uploadPending()
    }

    fun onItemClick(itemView: View) {
        val viewHolder = recyclerView.getChildViewHolder(itemView)
        // The clicked item is ended as a click, so it is cached at any duration and loses its tag.
        endExposure(viewHolder, true)
        // 点击后不移除标签，移除时需要 containsTag 的判断
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val viewHolder = recyclerView.getChildViewHolder(child)
            // The other children keep their tags and listeners; the clicked one has no tag now and
            // returns early.
            endExposure(viewHolder, false, false)
        }
        uploadPending()
    }

    companion object
}

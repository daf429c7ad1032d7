/*
 * Holds the tab setup for a release screen and builds its fragments and tab strip. typeLabels,
 * typeKeys and each fragment factory are indexed the same way, so index i means the same tab in
 * each list. Reorder them together or the titles and pages will no longer match. The host activity
 * is kept only until the lifecycle owner is destroyed. After that, createNavigator returns null.
 */
package com.daltato.machine.machine.usercenter.myRelease

import android.content.Context
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.base.MyCollectFragment
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.NotifyConfigEntity
import com.daltato.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.daltato.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.daltato.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.density.ScreenUtils
import navigator.CommonNavigatorAdapter
import navigator.IPagerIndicator
import navigator.IPagerTitleView
import machine.ui.MacReleaseListFragment
import machine.ui.MyReleaseListFragment
import v1.ClickTracker
import resource.ResourceUtils

/**
 * The instance registers itself only when a lifecycleOwner is passed. Without one, onDestroy never
 * runs and the activity reference is never cleared.
 */
class MacReleaseConfiguration(private var activity: FragmentActivity? = null, lifecycleOwner: LifecycleOwner? = null) :
    DefaultLifecycleObserver {

    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    val typeLabels: List<String> by lazy { mutableListOf("求租", "出租", "司机", "出售", "求购") }

    /**
     * The keys are not in numeric order. The third tab uses key "5", and the fourth and fifth use
     * "3" and "4".
     */
    val typeKeys: List<String> by lazy { mutableListOf("1", "2", "5", "3", "4") }
    val statusLabels: List<String> by lazy { mutableListOf("全部", "出租中", "审核中", "已完成") }

    /**
     * Created once on first access, so every read returns the same five fragment instances built
     * from typeKeys.
     */
    val fragments: List<Fragment> by lazy {
        listOf(
            MyCollectFragment.newInstance(typeKeys[0]),
            MyCollectFragment.newInstance(typeKeys[1]),
            MyCollectFragment.newInstance(typeKeys[2]),
            MyCollectFragment.newInstance(typeKeys[3]),
            MyCollectFragment.newInstance(typeKeys[4]),
        )
    }

    /**
     * Builds new fragments on every call, so callers should keep the result. Each tab's key is
     * paired with a fixed integer (14, 15, 18, 16, 17 in tab order) and the shared notify config.
     */
    fun createFragments(mNotifyConfig: NotifyConfigEntity?): List<Fragment> {
        return mutableListOf(
            MacReleaseListFragment.createFragment(typeKeys[0], 14, mNotifyConfig),
            MacReleaseListFragment.createFragment(typeKeys[1], 15, mNotifyConfig),
            MacReleaseListFragment.createFragment(typeKeys[2], 18, mNotifyConfig),
            MacReleaseListFragment.createFragment(typeKeys[3], 16, mNotifyConfig),
            MacReleaseListFragment.createFragment(typeKeys[4], 17, mNotifyConfig)
        )
    }

    fun createNavigator(onSelect: ((position: Int) -> Unit)?): CommonNavigator? {
        // Returns null when no activity was given or when onDestroy has already cleared it.
        val activity = activity ?: return null
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from typeLabels, so the fragment lists must have the same length
            // as this list.
            override fun getCount(): Int = typeLabels.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(ResourceUtils.getColor(R.color.colorTheme))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // With MODE_EXACTLY, the underline is a fixed 16dp by 2dp, converted to pixels
                // here.
                indicator.lineWidth = ScreenUtils.dp2px(16f).toFloat()
                indicator.lineHeight = ScreenUtils.dp2px(2f).toFloat()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(this@MacReleaseConfiguration.activity)
                titleView.text = typeLabels[index]
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                titleView.normalColor = ResourceUtils.getColor(R.color.color5C5C5C)
                titleView.selectedColor = ResourceUtils.getColor(R.color.colorTheme)
                // The click is recorded first and then reported by position. Changing the page is
                // left to the onSelect callback, and a null callback only records the click.
                titleView.setOnClickListener {
                    ClickTracker.track(it)
                    onSelect?.invoke(index)
                }
                return titleView
            }
        }
        return commonNavigator
    }

    fun createOtherFragments(mNotifyConfig: NotifyConfigEntity?): List<Fragment> {
        // Uses positional strings "0" to "4" instead of typeKeys, with the same per-tab integers
        // as createFragments.
        return mutableListOf(
            MyReleaseListFragment.createFragment("0", 14, mNotifyConfig),
            MyReleaseListFragment.createFragment("1", 15, mNotifyConfig),
            MyReleaseListFragment.createFragment("2", 18, mNotifyConfig),
            MyReleaseListFragment.createFragment("3", 16, mNotifyConfig),
            MyReleaseListFragment.createFragment("4", 17, mNotifyConfig)
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Drops the activity reference so this object does not keep the destroyed activity alive.
        this.activity = null
    }
}

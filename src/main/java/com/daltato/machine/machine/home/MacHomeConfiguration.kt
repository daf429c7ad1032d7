/*
 * Builds the five info-type tabs used by the home page and the search results. Each entry of types
 * gets a title from MachineTypeHelper and a page in each of two lazily built lists, one per
 * screen. createNavigator turns the titles into a MagicIndicator navigator with an underline and
 * click callbacks. The instance observes the given lifecycle owner and drops its activity when
 * that owner is destroyed, after which createNavigator returns null.
 */
package com.daltato.machine.machine.home

import android.content.Context
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.MachineTypeHelper
import app.density.ScreenUtils
import app.home2.MacHomeFragment2
import app.search.MacSearchFragment2
import com.daltato.machine.R
import com.daltato.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.daltato.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.daltato.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import navigator.CommonNavigatorAdapter
import navigator.IPagerIndicator
import navigator.IPagerTitleView
import resource.ResourceUtils
import v1.ClickTracker

/**
 * The per-info-type tabs (求租, 出租, 出售, 求购, 招工) of the home page and of the search results:
 * the home page takes the [fragments] list pages, the search page the [fragments] () result pages.
 */
class MacHomeConfiguration(private var activity: FragmentActivity? = null, lifecycleOwner: LifecycleOwner? = null) :
    DefaultLifecycleObserver {

    /** Info types, index-aligned with the titles and the pages. */
    val types: List<String> = listOf("1", "2", "3", "4", "5")

    /**
     * Titles are computed once at construction and keep the same order as types, so index 0 is
     * type "1".
     */
    private val titleList: List<String> = types.map { MachineTypeHelper.getInfoTypeName(it) }

    /** The home page's list per type. */
    val fragments: List<Fragment> by lazy { types.map { MacHomeFragment2.newInstance(it, FROM_HOME) } }

    /** The search page's result list per type. */
    private val searchFragments: List<Fragment> by lazy { types.map { MacSearchFragment2.newInstance(it, FROM_SEARCH) } }

    /**
     * Without an owner nothing ever calls onDestroy, so the activity reference is kept for the
     * object's whole life.
     */
    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * Unlike the fragments property, this returns the search result pages. Each lazy list is built
     * on first access, so later calls return the same fragment instances.
     */
    fun fragments(): List<Fragment> = searchFragments

    fun types(): List<String> = types

    fun titles(): List<String> = titleList

    fun createNavigator(onItemClick: ((position: Int) -> Unit)?): CommonNavigator? {
        // Returns null once onDestroy has cleared the activity, or when none was given.
        val host = activity ?: return null
        return CommonNavigator(host).apply {
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = titleList.size

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        setColors(ResourceUtils.getColor(R.color.b_26f))
                        mode = LinePagerIndicator.MODE_EXACTLY
                        // MODE_EXACTLY keeps the underline at a fixed 16 by 2 dp, whatever the
                        // title's width.
                        lineWidth = ScreenUtils.dpToPx(16f)
                        lineHeight = ScreenUtils.dpToPx(2f)
                    }
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return SimplePagerTitleView(context).apply {
                        text = titleList[index]
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
                        normalColor = ResourceUtils.getColor(R.color.g_32)
                        selectedColor = ResourceUtils.getColor(R.color.b_26f)
                        // The click is tracked first. A null onItemClick only tracks. The index
                        // passed matches positions in types and in both page lists.
                        setOnClickListener {
                            ClickTracker.trackViewClick(it)
                            onItemClick?.invoke(index)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        activity = null
    }

    companion object {
        /** Where a list row was opened from, for the list's exposure tracking. */
        const val FROM_HOME = 1
        const val FROM_SEARCH = 2
    }
}

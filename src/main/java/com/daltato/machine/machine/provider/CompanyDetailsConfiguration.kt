/*
 * Builds a tab navigator whose titles correspond by index to four lazily created release-list
 * fragments. The navigator, indicator and title views are made from the held activity. Registering
 * as a lifecycle observer in init lets onDestroy drop that activity, after which createNavigator
 * returns null. Tab clicks are tracked and then handed to the caller's callback as a position,
 * which the caller uses to switch pages.
 */
package com.daltato.machine.machine.provider

import android.content.Context
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.density.ScreenUtils
import com.daltato.machine.R
import com.daltato.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.daltato.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.daltato.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import company.auth.CompanyReleaseListFragment
import navigator.CommonNavigatorAdapter
import navigator.IPagerIndicator
import navigator.IPagerTitleView
import resource.ResourceUtils
import v1.ClickTracker

/**
 * The activity is a nullable var so onDestroy can clear it; without a lifecycleOwner nothing ever
 * clears it.
 */
class CompanyDetailsConfiguration(private var activity: FragmentActivity? = null, lifecycleOwner: LifecycleOwner? = null) :
    DefaultLifecycleObserver {

    /**
     * Order matters: titles[i] labels fragments[i] only while both lists keep the same length and
     * order.
     */
    val fragments: List<Fragment> by lazy {
        listOf(
            CompanyReleaseListFragment.newInstance("1"),
            CompanyReleaseListFragment.newInstance("2"),
            CompanyReleaseListFragment.newInstance("3"),
            CompanyReleaseListFragment.newInstance("4")
        )
    }

    val titles: List<String> by lazy {
        listOf("求租信息", "出租信息", "出售信息", "求购信息")
    }


    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * Returns null if no activity was given or after onDestroy; each call builds a new navigator
     * over the same shared fragments and titles.
     */
    fun createNavigator(onItemClick: ((position: Int) -> Unit)?): CommonNavigator? {
        if (activity != null) {
            return CommonNavigator(activity).apply {
                isAdjustMode = true
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return titles.size
                    }

                    override fun getIndicator(context: Context): IPagerIndicator {
                        return LinePagerIndicator(context).apply {
                            setColors(ResourceUtils.getColor(R.color.b_26f))
                            // With exact mode the underline is a fixed 16dp by 2dp, converted to
                            // pixels, rather than following the title width.
                            mode = LinePagerIndicator.MODE_EXACTLY
                            lineWidth = ScreenUtils.dpToPx(16f)
                            lineHeight = ScreenUtils.dpToPx(2f)
                        }
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        // Builds from the captured activity, not the supplied context; index runs
                        // from 0 until titles.size as reported by getCount.
                        return SimplePagerTitleView(activity).apply {
                            text = titles[index]
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
                            normalColor = ResourceUtils.getColor(R.color.g_32)
                            selectedColor = ResourceUtils.getColor(R.color.b_26f)
                            // Tracks the click first, then passes the index on; with a null
                            // callback clicks are only tracked.
                            setOnClickListener {
                                ClickTracker.trackViewClick(it)
                                onItemClick?.invoke(index)
                            }
                        }
                    }


                }
            }
        }
        return null
    }


    /**
     * Clearing the activity keeps this observer from holding it after the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        activity = null
    }


}

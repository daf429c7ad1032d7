/*
 * Shows the user's collected items in tabs, taking both the fragments and the tab titles from a
 * MacReleaseConfiguration. The indicator's navigator jumps to the tapped page without animation.
 * The activity opens on the first tab.
 */
package com.daltato.machine.machine.usercenter.collect

import android.os.Bundle
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.myRelease.MacReleaseConfiguration
import com.daltato.widget.view.pager.LimitViewPager
import dagger.hilt.android.AndroidEntryPoint
import indicator.MagicIndicatorHelper

@AndroidEntryPoint
class MyCollectActivity : Hilt_MyCollectActivity() {
    private val releaseConfiguration by lazy { MacReleaseConfiguration(this, this) }

    override fun initFragments() {
        fragments.clear()
        fragments.addAll(releaseConfiguration.fragments)
    }

    override fun initTitles() {
        titles.clear()
        // Replaces the list with typeKeys, so the clear above only empties the old list object.
        titles = releaseConfiguration.typeKeys
    }

    override fun getLayoutId(): Int = R.layout.act_tabs_viewpager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.machine_details_collect)

        val navigator = releaseConfiguration.createNavigator { index ->
            findViewById<LimitViewPager>(R.id.viewPager).setCurrentItem(index, false)
        }
        indicator.navigator = navigator
        MagicIndicatorHelper.bind(indicator, viewPager)
        viewPager.setCurrentItem(0)
    }
}

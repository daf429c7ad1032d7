/*
 * Shows two pages of coin records, consumption and source, each page a fragment supplied through
 * the base class's initFragments and initTitles hooks. onCreate reads the starting tab from the
 * intent and builds a MagicIndicator navigator whose title views take their text from titles and
 * their icons from two parallel drawable lists. It then binds the indicator to the base class's
 * viewPager and keeps the header text in step with the page as the user scrolls. The titles list,
 * the fragments list and both icon lists are indexed together, so they must stay the same length
 * and in the same order.
 */
package com.daltato.machine.machine.usercenter.score

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import indicator.MagicIndicatorHelper
import com.daltato.machine.R
import com.daltato.machine.widget.indicators.TextImageTitleView
import com.daltato.widget.magicindicator.MagicIndicator
import com.daltato.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.daltato.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.density.ScreenUtils
import dagger.hilt.android.AndroidEntryPoint
import talrinia.CoinRecordFragment
import talrinia.CoinSourceFragment
import app.ui.display.DensityUtils
import app.view.setOnClickListenerDebounced as setOnProtectedClickListener
import navigator.CommonNavigatorAdapter
import navigator.IPagerIndicator
import navigator.IPagerTitleView
import resource.ResourceUtils

/**
 * 我的币
 */
@AndroidEntryPoint
class MyCoinActivity : Hilt_MyCoinActivity() {
    /**
     * Header text view from R.id.tv_title, rewritten by the page listener to name the current
     * page's records.
     */
    private var titleView6: TextView? = null

    //页面选中item
    private var selectedIndex = 0

    override fun getLayoutId(): Int {
        return R.layout.common_act_viewpager_magic
    }

    override fun initFragments() {
        fragments = listOf(CoinRecordFragment(), CoinSourceFragment())
    }

    override fun initTitles() {
        titles = listOf("金贝币消耗", "金贝币来源")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The starting tab comes from the intent extra "KEY_DATA" and defaults to 0, the
        // consumption page; it is applied only at the end of onCreate, once the pager is wired.
        selectedIndex = intent.getIntExtra("KEY_DATA", 0)
        setToolbarTitle("我的金贝币")
        titleView6 = findViewById(R.id.tv_title)
        // Both drawable lists are indexed by the title index, so each must hold one entry per
        // title; dirs feeds the selected image and dirs_sel the normal one.
        val dirs: List<Int> = listOf(R.mipmap.ic_coin_consumption_sel, R.mipmap.ic_coin_source_sel)
        val dirs_sel: List<Int> = listOf(R.mipmap.ic_coin_consumption, R.mipmap.ic_coin_source)
        //viewpager
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adjustMode = true // 各个title平分
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // A null titles list yields no tabs, while getTitleView below asserts titles is
                // non-null with !!.
                return titles?.size ?: 0
            }

            override fun createIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(ResourceUtils.getColor(R.color.common_text))
                indicator.mode = 2
                indicator.lineWidth = ScreenUtils.dp2px(5f)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = TextImageTitleView(context)

                simplePagerTitleView.text = titles!![index]
                simplePagerTitleView.setNormalColor(ResourceUtils.getColor(R.color.common_text_sub))
                simplePagerTitleView.setSelectedColor(ResourceUtils.getColor(R.color.common_text))
                simplePagerTitleView.setNormalImage(ResourceUtils.getDrawable(dirs_sel[index]))
                simplePagerTitleView.setSelectedImage(ResourceUtils.getDrawable(dirs[index]))
                // A debounced tap switches the pager to this tab's page.
                simplePagerTitleView.setOnProtectedClickListener {
                    viewPager.currentItem = index
                }
                return simplePagerTitleView
            }
        }
        magicIndicator.navigator = commonNavigator

        val titleContainer = commonNavigator.titleContainer // must after setNavigator
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = DensityUtils.dpToPx(this, 3.0f)
        titleContainer.dividerDrawable = ResourceUtils.getDrawable(R.drawable.page_indicator_divider)
        //绑定viewPager
        MagicIndicatorHelper.bind(magicIndicator, viewPager)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                // Position 0 names the consumption page; any other position, which with two pages
                // is 1, names the source page.
                if (i == 0) {
                    titleView6?.text = "金贝币消耗记录"
                } else {
                    titleView6?.text = "金贝币来源记录"
                }
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
        // Set after the indicator is bound and the listener is added.
        viewPager.currentItem = selectedIndex
    }

    companion object
}

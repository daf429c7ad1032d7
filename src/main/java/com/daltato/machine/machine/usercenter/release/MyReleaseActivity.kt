/*
 * Hosts five MyReleaseFragment pages, one per release category, in a pager that can't be swiped
 * and is driven by a tab strip. initFragments gives each page a KEY_TYPE from "1" to "5" in the
 * same order as initTitles, so a title index and a page index match. onCreate builds the tab strip
 * and then picks the starting page: KEY_TYPE is one-based, and KEY_DATA, when present, overrides
 * it. onResume copies the latest notify_config into the five argument bundles, and a
 * FinishActivityEvent on RxBus closes the screen.
 */
package com.daltato.machine.machine.usercenter.release

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue

import com.base.base.BaseTabActivity
import common.base.util.PreferenceProperty
import resource.ResourceUtils
import app.ui.display.DensityUtils
import com.base.util.setOnClick
import com.base.widget.CustomViewPager
import indicator.MagicIndicatorHelper
import com.daltato.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import navigator.CommonNavigatorAdapter
import navigator.IPagerIndicator
import navigator.IPagerTitleView
import com.daltato.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.daltato.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.daltato.machine.R
import com.daltato.machine.machine.bus.RxBus
import common.app.core.feature.settings.AppSettings
import com.daltato.machine.machine.event.FinishActivityEvent
import com.daltato.machine.machine.model.entity.NotifyConfigEntity
import com.daltato.machine.machine.ui.release.MyReleaseFragment
import com.daltato.machine.machine.ui.release.ReleaseTipsDialog

class MyReleaseActivity : BaseTabActivity() {
    private var tabIndex: Int? = 0
    lateinit var pagetype: String
    private var fromIcon = false
    private var notifyConfig: NotifyConfigEntity? = null
    /**
     * Saved in preferences under my_release_tips_shown and false until something sets it; the tips
     * dialog only shows when it is true.
     */
    private var tipsShown by PreferenceProperty("my_release_tips_shown", false)

    // Bundle对象
    private val tabBundle1: Bundle by lazy { Bundle() }
    private val tabBundle2: Bundle by lazy { Bundle() }
    private val tabBundle3: Bundle by lazy { Bundle() }
    private val tabBundle4: Bundle by lazy { Bundle() }
    private val tabBundle5: Bundle by lazy { Bundle() }

    override fun initTitles() {
        tabTitles = listOf(
            "求租",
            "出租",
            "出售",
            "求购",
            "招聘"
        )
    }

    override fun initFragments() {
        val bundle: Intent? = intent
        bundle?.let {
            // KEY_TYPE is one-based: "3" gives tabIndex 2, the 出售 page. A missing extra gives
            // null, and a non-numeric one throws.
            tabIndex = intent.getStringExtra("KEY_TYPE")?.toInt()?.minus(1)
            fromIcon = intent.getBooleanExtra("fromIcon", false)
        }
        //初始化子Fragment 用于展示几个界面
        val rentalDemandFragment = MyReleaseFragment()
        val forRentFragment = MyReleaseFragment()
        val forSaleFragment = MyReleaseFragment()
        val requestPurchaseFragment = MyReleaseFragment()
        val recruitmentFragment = MyReleaseFragment()

        tabBundle1.putString("KEY_TYPE", "1")
        // Only the first page gets KEY_BOOLEAN, and only when the start page is 0 or unknown.
        if (tabIndex == 0 || tabIndex == null) {
            tabBundle1.putBoolean("KEY_BOOLEAN", true)
        }
        // 只设置给对应Fragment
        tabBundle2.putString("KEY_TYPE", "2")
        tabBundle3.putString("KEY_TYPE", "3")
        tabBundle4.putString("KEY_TYPE", "4")
        tabBundle5.putString("KEY_TYPE", "5")

        // Bundle对象传递给Fragment
        rentalDemandFragment.arguments = tabBundle1
        forRentFragment.arguments = tabBundle2
        forSaleFragment.arguments = tabBundle3
        requestPurchaseFragment.arguments = tabBundle4
        recruitmentFragment.arguments = tabBundle5

        // This order must match tabTitles, because the tab strip and the pager share indexes.
        val fragments = listOf(
            rentalDemandFragment,
            forRentFragment,
            forSaleFragment,
            requestPurchaseFragment,
            recruitmentFragment
        )
        fragmentList = fragments

        // The tips dialog opens only when the screen was launched with fromIcon and the preference
        // is true.
        if (fromIcon && tipsShown) {
            val dynamicSubscribeTipsDialog = ReleaseTipsDialog()
            dynamicSubscribeTipsDialog.show(supportFragmentManager)
        }
        // The subscription is added to compositeDisposable, and any FinishActivityEvent finishes
        // this activity.
        compositeDisposable.add(RxBus.getInstance()?.toObservable(FinishActivityEvent::class.java)?.subscribe {
            finish()
        })

    }

    /**
     * Only stores the index. The pager reads tabIndex once in onCreate, so a call made afterwards
     * doesn't move it.
     */
    fun setTabIndex(index: Int?) {
        tabIndex = index
    }

    /**
     *  与子Fragment进行交互 使Fragment也能获得Activity的回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the page on screen gets the result, so a result meant for another page is not
        // delivered to it.
        fragmentList[mVIewPager.currentItem].onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSettings.instance.refresh()
        setTitle(2131886453)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // If tabTitles is null, the strip shows no titles.
                return tabTitles?.size ?: 0
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                // 末尾滑动的条
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setColors(ResourceUtils.getColor(R.color.colorPrimary))

                // With MODE_EXACTLY the line is a fixed 5dp wide whatever the width of the title.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = DensityUtils.dp2px(5f)
                return linePagerIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                //定制那条滑下的标题
                val scaleTransitionPagerTitleView = SimplePagerTitleView(getActivityContext())
                scaleTransitionPagerTitleView.normalColor = ResourceUtils.getColor(R.color.colorTextBlack)
                scaleTransitionPagerTitleView.selectedColor = ResourceUtils.getColor(R.color.colorPrimary)
                scaleTransitionPagerTitleView.text = tabTitles[index]
                scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                // Tapping a title moves the pager straight to that page, because swiping is turned
                // off further down.
                scaleTransitionPagerTitleView.setOnClick {
                    val viewPager = findViewById<CustomViewPager>(R.id.viewPager)
                    viewPager.currentItem = index
                }
                return scaleTransitionPagerTitleView
            }
        }
        magicIndicator.navigator = commonNavigator

        MagicIndicatorHelper.bind(magicIndicator, mVIewPager)

        // A null tabIndex, for a missing KEY_TYPE, falls back to the first page.
        tabIndex?.let {
            mVIewPager.currentItem = it
        } ?: mVIewPager.setCurrentItem(0)  // 默认显示求租

        // 禁止滑动切换
        mVIewPager.scanScroll = false

        try {
            // KEY_DATA "1" to "5" selects pages 0 to 4, and other values keep the earlier choice.
            // If the extras or the key are missing, the null check throws; the exception is caught
            // and logged, the tabIndex page stays, and pagetype is left unset.
            pagetype = intent.extras!!.getString("KEY_DATA")!!
            when (pagetype) {
                "1" -> mVIewPager.currentItem = 0
                "2" -> mVIewPager.currentItem = 1
                "3" -> mVIewPager.currentItem = 2
                "4" -> mVIewPager.currentItem = 3
                "5" -> mVIewPager.currentItem = 4
            }
        } catch (e: Exception) {
            Log.e("---------->", e.message.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // 获取最新的通知设置
        intent?.getParcelableExtra<NotifyConfigEntity?>("notify_config")?.let {
            // If the intent has no notify_config, the value from an earlier resume is kept, and it
            // may still be null.
            notifyConfig = it
        }

        // The value goes into all five bundles, so whichever page reads its arguments next sees
        // the same setting.
        tabBundle1.putParcelable("notify_config", notifyConfig)
        tabBundle2.putParcelable("notify_config", notifyConfig)
        tabBundle3.putParcelable("notify_config", notifyConfig)
        tabBundle4.putParcelable("notify_config", notifyConfig)
        tabBundle5.putParcelable("notify_config", notifyConfig)
    }

    /**
     * The layout must provide the magicIndicator and the viewPager that the base class and the
     * title clicks use.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_machine
    }
}

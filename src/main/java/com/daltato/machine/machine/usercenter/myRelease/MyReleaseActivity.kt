/*
 * Shows the release lists as tabs, with a tab strip and a pager. The intent extras set the first
 * tab, whether the screen was opened from the icon, and the notify config. The base class's
 * initFragments and initTitles fill the pages and titles from MacReleaseConfiguration. onCreate
 * then links the navigator to the pager and selects the first tab. It also listens for a CloseFlag
 * event, which closes the screen.
 */
package com.daltato.machine.machine.usercenter.myRelease

import android.content.Context
import android.content.Intent
import android.os.Bundle
import bus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.NotifyConfigEntity
import com.daltato.widget.view.pager.LimitViewPager
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.CloseDialog
import app.model.CloseFlag
import indicator.MagicIndicatorHelper
import navigation.ActivityNavigator
import preference.PreferenceDelegate

@AndroidEntryPoint
@Route(path = "/machine/myRelease")
class MyReleaseActivity : Hilt_MyReleaseActivity() {

    /**
     * The activity is passed as both the activity and the lifecycle owner, so the configuration
     * clears its reference when this activity is destroyed.
     */
    private val configuration by lazy { MacReleaseConfiguration(this, this) }

    private val typeValue: Any by lazy { intent?.getStringExtra("KEY_TYPE") ?: "1" }

    /**
     * A missing extra defaults to "1", which gives index 0. A key not in typeKeys, for example
     * "9", gives -1.
     */
    private val initialTab: Int by lazy { configuration.typeKeys.indexOf(typeValue) }

    private val isFromIcon: Boolean by lazy { intent?.getBooleanExtra("KEY_BOOLEAN", false) ?: false }
    private val notifyConfig: NotifyConfigEntity? by lazy { intent?.getParcelableExtra("KEY_DATA") }

    /**
     * Read from stored preferences under the given key. This class only reads it.
     */
    private var tipsShown: Boolean by PreferenceDelegate("my_release_tips_shown", false)

    companion object {
        // A null context does nothing, and a null fromIcon is stored as false.
        fun launch(context: Context?, fragmentType: String?, fromIcon: Boolean? = false, notifyConfig: NotifyConfigEntity? = null) {
            if (context == null) return

            ActivityNavigator.of(context, MyReleaseActivity::class.java)
                .withString("KEY_TYPE", fragmentType)
                .withBoolean("KEY_BOOLEAN", fromIcon == true)
                .withParcelable("KEY_DATA", notifyConfig)
                .startActivity()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_indicator

    override fun initFragments() {
        fragments.clear()
        fragments.addAll(configuration.createFragments(notifyConfig))
    }

    override fun initTitles() {
        titles.clear()
        titles.addAll(configuration.typeLabels)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val currentItem = viewPager.currentItem
        // Only the fragment currently shown in the pager receives the result.
        fragments[currentItem].onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.mine_my_release)

        // A tab click jumps straight to that page without the scroll animation.
        indicator.navigator = configuration.createNavigator { position ->
            findViewById<LimitViewPager>(R.id.viewPager).setCurrentItem(position, false)
        }
        MagicIndicatorHelper.bind(indicator, viewPager)
        viewPager.currentItem = initialTab

        // show dialog
        if (isFromIcon && tipsShown) {
            // Shown only when the screen was opened from the icon and the stored flag is true.
            CloseDialog().show(supportFragmentManager)
        }
        // Any CloseFlag event delivered while this activity owns the subscription closes the
        // screen.
        EventBus.instance.forOwner(this).of(CloseFlag::class.java).observe {
            this@MyReleaseActivity.finish()
        }
    }
}

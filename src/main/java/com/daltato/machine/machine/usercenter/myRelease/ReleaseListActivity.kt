/*
 * Shows the user's releases as a tabbed pager, with each page's fragment and tab label supplied by
 * MacReleaseConfiguration from the notify config in the launching intent. The base class calls
 * initFragments and initTitles to fill its lists. onCreate then links the indicator to the pager
 * and opens the second page. Activity results go only to the fragment on screen, and any CloseFlag
 * event on the bus finishes the screen.
 */
package com.daltato.machine.machine.usercenter.myRelease

import android.content.Intent
import android.os.Bundle
import app.dialog2.CloseDialog
import app.model.CloseFlag
import bus.AppEventBus
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.NotifyConfigEntity
import dagger.hilt.android.AndroidEntryPoint
import indicator.MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_release_list.viewPager as releaseViewPager
import preference.PreferenceDelegate

@AndroidEntryPoint
class ReleaseListActivity : Hilt_ReleaseListActivity() {

    override fun getLayoutId(): Int = R.layout.activity_release_list

    /**
     * Stored through PreferenceDelegate under this key and false when unset; onCreate reads it
     * together with extraFlag.
     */
    var tipsShown by PreferenceDelegate("my_release_tips_shown", false)

    private val releaseConfiguration by lazy {
        MacReleaseConfiguration(this, this)
    }

    private val extraFlag by lazy {
        // Both a null intent and a missing extra give false.
        intent?.getBooleanExtra("KEY_BOOLEAN", false) ?: false
    }

    private val notifyConfig by lazy {
        intent?.getParcelableExtra<NotifyConfigEntity?>("KEY_DATA")
    }

    override fun initFragments() {
        // Clearing first keeps a repeated call from adding the same fragments twice.
        fragments.clear()
        fragments.addAll(releaseConfiguration.createOtherFragments(notifyConfig))
    }

    override fun initTitles() {
        titles.clear()
        titles.addAll(releaseConfiguration.statusLabels)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The pager index is used as an index into fragments, so both lists must stay in the same
        // order.
        fragments[viewPager.currentItem].onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.my_release)
        // A tap on a tab jumps straight to that page without the scroll animation.
        indicator.navigator = releaseConfiguration.createNavigator {
            releaseViewPager.setCurrentItem(it, false)
        }
        MagicIndicatorHelper.bind(indicator, viewPager)
        // Opens on the second page (index 1), not the first.
        viewPager.currentItem = 1

        // The dialog shows only when the intent flag and the stored preference are both true.
        if (extraFlag && tipsShown) {
            CloseDialog().show(supportFragmentManager)
        }

        AppEventBus.with(this).of(CloseFlag::class.java)
            .observe {
                finish()
            }
    }

    companion object
}

/*
 * Forwards a pager's three page-change events one to one into a MagicIndicator, for either pager
 * class, by adding a listener that bind never removes; calling bind twice adds a second listener,
 * so the indicator then gets each event twice.
 */
package indicator

import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.daltato.widget.magicindicator.MagicIndicator

/**
 * 把 MagicIndicator 与 ViewPager / ViewPager2 的翻页同步
 */
object MagicIndicatorHelper {

    /** pager is a ViewPager or a ViewPager2; a null argument binds nothing. */
    @JvmStatic
    fun bind(indicator: MagicIndicator?, pager: View?) {
        // A null indicator returns early; a null pager or a view of any other type falls through
        // the when and binds nothing.
        if (indicator == null) return
        when (pager) {
            is ViewPager -> pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // The indicator's methods take the same arguments as the listener's, so each event
                // passes through unchanged.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

                override fun onPageSelected(position: Int) = indicator.onPageSelected(position)

                override fun onPageScrollStateChanged(state: Int) = indicator.onPageScrollStateChanged(state)
            })

            is ViewPager2 -> pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // ViewPager2 takes an abstract callback class rather than an interface; the
                // forwarding matches the ViewPager branch.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

                override fun onPageSelected(position: Int) = indicator.onPageSelected(position)

                override fun onPageScrollStateChanged(state: Int) = indicator.onPageScrollStateChanged(state)
            })
        }
    }
}

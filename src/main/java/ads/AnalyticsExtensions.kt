/*
 * Lets activities and fragments report a named event through EventTracker; fragments pass their
 * baseActivity as the context.
 */
package ads

import app.analytics2.EventTracker
import com.base.base.BaseActivity
import ui.base.BaseFragment

/**
 * Extension functions for reporting analytics events
 */

fun BaseActivity.reportEvent(event: String) {
    EventTracker.trackEvent(this, event)
}

fun BaseFragment.reportEvent(event: String) {
    EventTracker.trackEvent(baseActivity, event)
}

/*
 * Analytics hooks that turn UI events into debug log lines under one tag. Every public hook ends
 * in report, and many are other names that only delegate to trackClick, trackFocusChange,
 * onFragmentResume, onFragmentPause, onFragmentHiddenChanged or setFragmentUserVisibleHint. That
 * way one event keeps one log format whichever name a caller uses. Views are described by class
 * and resource entry name, and fragments by class name. No state is kept between calls.
 */
package v1

import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Auto-track hooks: reports clicks, focus changes and page visibility to the analytics log. */
object ClickTracker {
    private const val TAG = "ClickTracker"

    /**
     * Builds "ClassName#entry", for example "Button#btn_ok". A view without an id gives
     * "ClassName#no_id", and a null view gives just "null".
     */
    private fun describe(view: View?): String {
        if (view == null) return "null"
        val name = if (view.id != View.NO_ID) {
            // getResourceEntryName throws for an id that has no resource entry, such as one from
            // View.generateViewId; the raw number is logged instead.
            try {
                view.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                view.id.toString()
            }
        } else "no_id"
        return "${view.javaClass.simpleName}#$name"
    }

    private fun report(event: String, detail: String) {
        Log.d(TAG, "$event $detail")
    }

    @JvmStatic
    fun trackClick(view: View?) = report("click", describe(view))

    @JvmStatic
    fun track(view: View?) = trackClick(view)

    /**
     * With a null item both parts print as "null", giving "null:null".
     */
    @JvmStatic
    fun track(item: MenuItem?) = report("menu_click", "${item?.itemId}:${item?.title}")

    @JvmStatic
    fun trackViewClick(view: View?) = trackClick(view)

    @JvmStatic
    fun trackViewOnClick(view: View?) = trackClick(view)

    @JvmStatic
    fun onViewClick(view: View?) = trackClick(view)

    @JvmStatic
    fun onViewClicked(view: View?) = trackClick(view)

    @JvmStatic
    fun trackFocusChange(view: View?, hasFocus: Boolean) = report("focus", "${describe(view)} $hasFocus")

    @JvmStatic
    fun trackFocus(view: View?, hasFocus: Boolean) = trackFocusChange(view, hasFocus)

    @JvmStatic
    fun trackCheckedChanged(view: View?, isChecked: Boolean) = report("checked", "${describe(view)} $isChecked")

    @JvmStatic
    fun trackTouch(event: MotionEvent?) {
        // Only the finger lift is logged, so a tap gives one line rather than one per down and
        // move. A null event makes the safe call yield null, which matches nothing, so nothing is
        // logged.
        if (event?.actionMasked == MotionEvent.ACTION_UP) report("touch", "${event.rawX},${event.rawY}")
    }

    /**
     * A null fragment logs "null", because toString on the null class name gives that text.
     */
    @JvmStatic
    fun onFragmentResume(fragment: Any?) = report("page_resume", fragment?.javaClass?.name.toString())

    @JvmStatic
    fun onFragmentPause(fragment: Any?) = report("page_pause", fragment?.javaClass?.name.toString())

    @JvmStatic
    fun onFragmentHiddenChanged(fragment: Any?, hidden: Boolean) =
        report("page_hidden", "${fragment?.javaClass?.name} $hidden")

    @JvmStatic
    fun setFragmentUserVisibleHint(fragment: Any?, isVisibleToUser: Boolean) =
        report("page_visible", "${fragment?.javaClass?.name} $isVisibleToUser")

    @JvmStatic
    fun trackOnResume(fragment: Any?) = onFragmentResume(fragment)

    @JvmStatic
    fun trackOnPause(fragment: Any?) = onFragmentPause(fragment)

    @JvmStatic
    fun trackOnHiddenChanged(fragment: Any?, hidden: Boolean) = onFragmentHiddenChanged(fragment, hidden)

    @JvmStatic
    fun trackSetUserVisibleHint(fragment: Any?, isVisibleToUser: Boolean) =
        setFragmentUserVisibleHint(fragment, isVisibleToUser)

    @JvmStatic
    fun onHiddenChanged(fragment: Any?, hidden: Boolean) = onFragmentHiddenChanged(fragment, hidden)

    @JvmStatic
    fun setUserVisibleHint(fragment: Any?, isVisibleToUser: Boolean) =
        setFragmentUserVisibleHint(fragment, isVisibleToUser)

    /**
     * Logs the WebView's current url together with the progress percentage.
     */
    @JvmStatic
    fun onProgressChanged(client: WebChromeClient?, view: WebView?, newProgress: Int) =
        report("web_progress", "${view?.url} $newProgress")

    /** Loads [url] into [webView], noting the page for the web auto-track. */
    @JvmStatic
    fun loadUrl(webView: WebView, url: String) {
        // The page is reported before loading starts, so its log line comes ahead of any progress
        // lines for it.
        report("web_load", url)
        webView.loadUrl(url)
    }
}

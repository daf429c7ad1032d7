/*
 * Turns a URI or a string path into an ARouter postcard and launches it from the given activity,
 * attaching the caller's bundle, a slide transition and a request code that becomes -1 when null.
 * Both public entry points do nothing when the activity or target is missing, and otherwise share
 * performNavigation. When the callback's onFound sees a fragment route, it hands that route to
 * ActivityNavigator, copying the postcard extras onto its intent and starting the fragment inside
 * a HiltFragmentParentActivity host; the other callback events are only logged.
 */
package navigation

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import app.log.Logger
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.launcher.ARouter
import com.daltato.machine.R
import com.daltato.machine.base.hilt.HiltFragmentParentActivity
import navigation.ActivityNavigator

class ArouterNavigator : Navigator {


    /**
     * A null activity or uri makes this call a no-op, so no callback runs and nothing is logged.
     */
    override fun navigateTo(activity: Activity?, uri: Uri?,bundle: Bundle?, requestCode:Int?) {
        if (activity != null && uri != null) {
            val postcard = ARouter.getInstance().build(uri)
            if (postcard != null) {
                performNavigation(activity, postcard,bundle,requestCode)
            }
        }
    }

    override fun navigateToPath(activity: Activity?, path: String?,bundle: Bundle?,requestCode:Int?) {
        // Blank paths such as "  " are rejected along with null, so ARouter is never asked to
        // build an empty path.
        if (activity != null && path != null && path.isNotBlank()) {
            val postcard = ARouter.getInstance().build(path)
            if (postcard != null) {
                performNavigation(activity, postcard,bundle,requestCode)
            }
        }
    }

    private fun performNavigation(activity: Activity?, postcard: Postcard?, bundle: Bundle?, requestCode: Int?) {
        if (postcard != null) {
            // The bundle is attached before navigation so that onFound can later read it back from
            // postcard.extras for fragment routes.
            postcard.with(bundle)
                ?.withTransition(R.anim.right_in, R.anim.left_out)
                ?.navigation(activity, requestCode ?: -1, object : NavigationCallback {
                    override fun onFound(postcard: Postcard?) {
                        Logger.log("NavigationCallback  onFound  ${postcard?.type}")
                        // Fragment 路由需要放到承载 Activity 中打开
                        if (postcard != null && RouteType.FRAGMENT == postcard.type) {
                            val instance = ActivityNavigator.getInstance()
                            val extras = postcard.extras
                            if (extras != null) {
                                // The extras are copied before startFragmentForResult is called,
                                // so they are already on the intent that ActivityNavigator holds
                                // when the fragment is started.
                                instance.getIntent().putExtras(extras)
                            }
                            // The same request code fallback applies here: a null requestCode is
                            // passed as -1.
                            instance.startFragmentForResult(
                                activity, postcard.destination, requestCode?:-1, HiltFragmentParentActivity()
                            )
                        }
                    }
                    // Lost, arrival and interrupt events are only logged, and nothing is reported
                    // back to the caller of navigateTo or navigateToPath.
                    override fun onLost(postcard: Postcard?) {
                        Logger.log("NavigationCallback  onLost  ${postcard?.type}")
                    }

                    override fun onArrival(postcard: Postcard?) {
                        Logger.log("NavigationCallback  onArrival  ${postcard?.type}")
                    }

                    override fun onInterrupt(postcard: Postcard?) {
                        Logger.log("NavigationCallback  postcard  ${postcard?.type}")
                    }
                })
        }
    }
}

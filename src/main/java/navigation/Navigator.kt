/*
 * Routes an activity to a URI or path target, with optional extras and a request code that
 * defaults to -1.
 */
package navigation

import android.app.Activity
import android.net.Uri
import android.os.Bundle

interface Navigator {

    fun navigateTo(activity: Activity?, uri:Uri?,bundle: Bundle?=null, requestCode:Int? = -1)

    fun navigateToPath(activity: Activity?, path:String?,bundle: Bundle?=null,requestCode:Int? = -1)
}

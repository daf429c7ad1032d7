/*
 * Collects extras in one intent and starts an activity, or a Fragment inside a host activity, from
 * whatever context it is given. Every putExtra alias funnels into putExtra, and every start,
 * navigate and open alias funnels into launch. Launch calls resolve to set the intent's target,
 * then starts it, asking for a result only when the context is an activity and the request code is
 * 0 or more. A fragment target leaves its class name under KEY_FRAGMENT_CLASS for the host to
 * read. The intent is never reset, so extras and flags from one launch remain for the next launch
 * on the same instance.
 */
package navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Builds an intent with extras and starts the target. A Fragment target is opened inside a host
 * activity ([DEFAULT_HOST] unless another host is given), which reads the fragment's
 * class name from [KEY_FRAGMENT_CLASS] and hands the extras to it as arguments.
 */
open class ActivityNavigator @JvmOverloads constructor(
    private val context: Context? = null,
    private val target: Class<*>? = null,
) {

    /**
     * Every call on this instance shares this one intent: extras accumulate and each launch
     * overwrites the target, so a reused navigator carries its old extras along.
     */
    private val intentData = Intent()

    /** The intent for the target given at creation, extras included. */
    @get:JvmName("intentValue")
    val intent: Intent
        get() = resolve(context, target, null)

    /** The intent that collects the extras. */
    fun getIntent(): Intent = intentData

    /**
     * Picks the typed putExtra overload by the value's runtime type, checking from the top down,
     * so a String takes the String branch before CharSequence and a Bundle takes its branch before
     * Parcelable.
     */
    fun putExtra(key: String, value: Any?): ActivityNavigator {
        when (value) {
            // A null value is stored as a null String extra, so the key is present but reads as
            // null.
            null -> intentData.putExtra(key, null as String?)
            is Int -> intentData.putExtra(key, value)
            is Long -> intentData.putExtra(key, value)
            is Boolean -> intentData.putExtra(key, value)
            is Float -> intentData.putExtra(key, value)
            is Double -> intentData.putExtra(key, value)
            is String -> intentData.putExtra(key, value)
            is CharSequence -> intentData.putExtra(key, value)
            is Bundle -> intentData.putExtra(key, value)
            is Parcelable -> intentData.putExtra(key, value)
            is Serializable -> intentData.putExtra(key, value)
            else -> throw IllegalArgumentException("Unsupported extra type for $key: ${value.javaClass.name}")
        }
        // Returns this so calls can be chained.
        return this
    }

    /**
     * Aliases of putExtra; each one only narrows the parameter type.
     */
    fun extra(key: String, value: Any?) = putExtra(key, value)
    fun put(key: String, value: Any?) = putExtra(key, value)
    fun putString(key: String, value: String?) = putExtra(key, value)
    fun putInt(key: String, value: Int) = putExtra(key, value)
    fun putBoolean(key: String, value: Boolean) = putExtra(key, value)
    fun putParcelable(key: String, value: Parcelable?) = putExtra(key, value)
    fun putSerializable(key: String, value: Serializable?) = putExtra(key, value)
    fun withString(key: String, value: String?) = putExtra(key, value)
    fun withBoolean(key: String, value: Boolean) = putExtra(key, value)
    fun withParcelable(key: String, value: Parcelable?) = putExtra(key, value)

    /** Starts the target given at creation; a request code of 0 or more asks for a result. */
    @JvmOverloads
    fun startActivity(requestCode: Int = -1) = launch(context, target, requestCode, null)

    /**
     * A request code of -1 starts the target without asking for a result.
     */
    fun startActivity(context: Context?, target: Class<*>?) = launch(context, target, -1, null)

    fun startActivityForResult(context: Context?, target: Class<*>?, requestCode: Int) =
        launch(context, target, requestCode, null)

    fun startForResult(context: Context?, target: Class<*>?, requestCode: Int) =
        launch(context, target, requestCode, null)

    fun startFragment(context: Context?, target: Class<*>?) = launch(context, target, -1, null)

    fun startFragment(context: Context?, target: Class<*>?, host: Activity?) =
        launch(context, target, -1, host?.javaClass)

    fun startFragment(context: Context?, target: Class<*>?, requestCode: Int, host: Activity?) =
        launch(context, target, requestCode, host?.javaClass)

    /** Opens [target] with the host's toolbar shown or hidden. */
    fun startFragment(context: Context?, showToolBar: Boolean, target: Class<*>?) {
        // The flag goes into the shared intent before launch, so the host reads it together with
        // the other extras.
        putExtra(KEY_HAVE_TOOL_BAR, showToolBar)
        launch(context, target, -1, null)
    }

    fun startFragmentForResult(context: Context?, target: Class<*>?, requestCode: Int, host: Activity?) =
        launch(context, target, requestCode, host?.javaClass)

    fun navigate(context: Context?, target: Class<*>?) = launch(context, target, -1, null)

    fun navigate(context: Context?, target: Class<*>?, host: Activity?) =
        launch(context, target, -1, host?.javaClass)

    fun navigateWith(context: Context?, target: Class<*>?, host: Activity?) =
        launch(context, target, -1, host?.javaClass)

    fun navigateTo(context: Context?, target: Class<*>?) = launch(context, target, -1, null)

    fun open(context: Context?, target: Class<*>?) = launch(context, target, -1, null)

    fun start(context: Context?, target: Class<*>?) = launch(context, target, -1, null)

    /** Returns the collected extras to the caller of [activity] and finishes it. */
    fun finishWithResult(activity: Activity) {
        // The caller receives RESULT_OK and every extra collected so far.
        activity.setResult(Activity.RESULT_OK, intentData)
        activity.finish()
    }

    fun close(activity: Activity?) {
        activity?.finish()
    }

    /** Starts [className] of the installed app [packageName]; false when it cannot be opened. */
    fun launchApp(context: Context, packageName: String, className: String): Boolean {
        // Copies the intent so the extras travel along while the shared intent keeps its own
        // target.
        val launch = Intent(intentData).setClassName(packageName, className)
        // A context that is not an activity has no task to start in, so the new-task flag is
        // added.
        if (context !is Activity) launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(launch)
            true
        } catch (e: ActivityNotFoundException) {
            // A class that does not exist, or is not open to other apps, returns false instead of
            // throwing.
            false
        } catch (e: SecurityException) {
            false
        }
    }

    fun notifyCopied(context: Context?) {
        // A null context shows nothing.
        if (context != null) Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
    }

    private fun resolve(context: Context?, target: Class<*>?, host: Class<*>?): Intent {
        // With a null context or target the intent is returned unchanged.
        if (context != null && target != null) {
            // A Fragment subclass cannot be started directly, so the intent points at a host
            // activity and names the fragment in an extra.
            if (Fragment::class.java.isAssignableFrom(target)) {
                // Example: startFragment(ctx, F::class.java) with no host sets DEFAULT_HOST by
                // name; passing an activity uses that activity's class instead.
                if (host != null) intentData.setClass(context, host) else intentData.setClassName(context, DEFAULT_HOST)
                intentData.putExtra(KEY_FRAGMENT_CLASS, target.name)
            } else {
                intentData.setClass(context, target)
            }
        }
        return intentData
    }

    private fun launch(context: Context?, target: Class<*>?, requestCode: Int, host: Class<*>?) {
        // Nothing happens when either one is missing, and no error is raised.
        if (context == null || target == null) return
        val intent = resolve(context, target, host)
        // Only an activity can receive a result, so for any other context the request code is
        // ignored.
        if (context is Activity) {
            if (requestCode >= 0) context.startActivityForResult(intent, requestCode) else context.startActivity(intent)
        } else {
            // The flag is added to the shared intent, so it stays on for later launches from this
            // instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** Same as [ActivityNavigator] created for a target. */
    class Builder(context: Context?, target: Class<*>) : ActivityNavigator(context, target)

    /**
     * Factory aliases; each one returns a new navigator with its own intent.
     */
    companion object {
        /** Extra naming the Fragment class that the host activity shows. */
        const val KEY_FRAGMENT_CLASS = "KEY_FRAGMENT_CLASS"

        /** The activity that hosts Fragment targets when the caller names none. */
        const val DEFAULT_HOST = "com.daltato.machine.base.hilt.HiltFragmentParentActivity"

        /** Extra telling the host activity whether to show its toolbar. */
        const val KEY_HAVE_TOOL_BAR = "KEY_HAVE_TOOL_BAR"

        /**
         * These navigators have no context or target, so use the methods that take both.
         */
        @JvmStatic fun getInstance() = ActivityNavigator()
        @JvmStatic fun instance() = ActivityNavigator()
        @JvmStatic fun create() = ActivityNavigator()
        @JvmStatic fun builder() = ActivityNavigator()
        @JvmStatic fun newBuilder() = ActivityNavigator()

        /**
         * These bind the context and target that the intent property and startActivity() use.
         */
        @JvmStatic fun create(context: Context?, target: Class<*>) = ActivityNavigator(context, target)
        @JvmStatic fun builder(context: Context?, target: Class<*>) = ActivityNavigator(context, target)
        @JvmStatic fun build(context: Context?, target: Class<*>) = ActivityNavigator(context, target)
        @JvmStatic fun to(context: Context?, target: Class<*>) = ActivityNavigator(context, target)
        @JvmStatic fun from(context: Context?, target: Class<*>) = ActivityNavigator(context, target)
        @JvmStatic fun with(context: Context?, target: Class<*>) = ActivityNavigator(context, target)
        @JvmStatic fun of(context: Context?, target: Class<*>) = ActivityNavigator(context, target)
        fun open(context: Context?, target: Class<*>) = ActivityNavigator(context, target)
        fun navigate(context: Context?, target: Class<*>) = ActivityNavigator(context, target)
        fun navigateTo(context: Context?, target: Class<*>) = ActivityNavigator(context, target)
    }
}

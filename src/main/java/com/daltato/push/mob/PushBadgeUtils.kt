package com.daltato.push.mob

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.log.Logger

/** Sets the unread count shown on the app's launcher icon, for launchers that support badges. */
object PushBadgeUtils {

    private const val HUAWEI_BADGE_URI = "content://com.huawei.android.launcher.settings/badge/"

    @JvmStatic
    fun setBadgeNum(context: Context?, num: Int) {
        val ctx = context ?: return
        val launcher = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)?.component?.className ?: return
        val count = num.coerceAtLeast(0)
        try {
            val extras = Bundle().apply {
                putString("package", ctx.packageName)
                putString("class", launcher)
                putInt("badgenumber", count)
            }
            ctx.contentResolver.call(Uri.parse(HUAWEI_BADGE_URI), "change_badge", null, extras)
        } catch (e: Exception) {
            // Not a Huawei launcher: fall back to the badge broadcast other launchers listen to.
            ctx.sendBroadcast(
                Intent("android.intent.action.BADGE_COUNT_UPDATE")
                    .putExtra("badge_count", count)
                    .putExtra("badge_count_package_name", ctx.packageName)
                    .putExtra("badge_count_class_name", launcher)
            )
            Logger.log("PushBadgeUtils", "badge broadcast $count")
        }
    }
}

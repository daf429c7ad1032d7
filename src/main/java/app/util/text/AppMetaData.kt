/*
 * Turns a Context into its application's manifest meta-data Bundle and reads entries from it as
 * strings by key. Each named getter calls getMetaString with one fixed key, so a missing entry
 * comes back as an empty string with a log line instead of null.
 */
package app.util.text

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import app.log.Logger

//APP内容元数据
fun Context?.getMetaData(): Bundle? {
    if (this == null) return null
    val packageManager = this.packageManager ?: return null
    val packageName = this.packageName
    return packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)?.metaData
}

fun Bundle.getMetaString(key: String): String {
    // Non-string values such as numbers are converted with toString, and a missing or null key
    // gives "".
    val metaValue = this[key]?.toString() ?: ""
    Logger.log("$key=$metaValue")
    if (metaValue.isEmpty()) {
        Logger.log("请检查：\n1、该Bundle是否为applicationInfo的metaData\n2、Application对应的Manifest.xml中是否配置了${key}的meta-data\n3、build.gradle中是否配置了${key}的manifestPlaceholders")
    }
    return metaValue
}

fun Bundle.getUmengAppKey(): String = getMetaString("UMENG_APP_KEY")

fun Bundle.getWxAppId(): String = getMetaString("WX_APP_ID")

fun Bundle.getWxAppSecret(): String = getMetaString("WX_APP_SECRET")

fun Bundle.getQqAppId(): String = getMetaString("QQ_APP_ID")

fun Bundle.getQqAppSecret(): String = getMetaString("QQ_APP_SECRET")

/*
 * Adds a nullable accessor on Intent that reads one fixed string extra key.
 */
package intentextras

import android.content.Intent

fun Intent.stringExtraOrNull(): String? = getStringExtra("NTeRQWvye18AkPd6G")

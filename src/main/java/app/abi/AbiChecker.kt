/*
 * Reports whether any ABI listed by the device contains arm64-v8a, reading legacy fields before
 * Lollipop.
 */
package app.abi

import android.os.Build

object AbiChecker {
    fun supportsArm64(): Boolean = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Build.SUPPORTED_ABIS else
        arrayOf(Build.CPU_ABI, Build.CPU_ABI2))?.any { it?.contains("arm64-v8a") == true } ?: false
}

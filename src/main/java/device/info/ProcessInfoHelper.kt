/*
 * Finds the current process name by matching Process.myPid() against ActivityManager's running
 * processes, then compares it with a fixed process name.
 */
package device.info

import android.app.ActivityManager
import android.content.Context
import android.os.Process

class ProcessInfoHelper {
    /** 获取当前进程的进程名称 */
    fun getCurrentProcessName(context: Context): String? {
        val runningApps = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses
        // A missing service or list is treated as empty, so the method returns null.
        for(runProc in runningApps ?: emptyList()) {
            if (runProc.pid == Process.myPid()) {
                return runProc.processName
            }
        }
        return null
    }

    /** 当前进程是否为指定的 dcloud 进程，出错时返回 null */
    fun isSpecialProcess(context: Context?) = runCatching {
        "io.dcloud.APP_ID_PLACEHOLDER" == context?.let {
            // A null context gives null here, so the comparison yields false; only a thrown
            // exception makes getOrNull return null.
            getCurrentProcessName(it)
        }
    }.getOrNull()
}

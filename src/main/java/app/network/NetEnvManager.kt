/*
 * Holds the network environment hooks. The app supplies save and read callbacks once, listeners
 * are kept in a shared list, and dispatchEnvAction reads the current environment code to pick one
 * of up to five caller actions. Callbacks must be registered before dispatching in debug builds;
 * otherwise the read yields null and the test action runs.
 */
package app.network

import app.config.DebugSettings

object NetEnvManager {
    @JvmField
    var saveNetEnvCallback: ((String) -> Unit)? = null
    @JvmField
    var getNetEnvCallback: (() -> String)? = null
    @JvmField
    var listeners: MutableList<NetEnvChangeListener> = mutableListOf()

    /**
     * 注册网络环境变更监听器
     */
    fun addNetEnvChangeListener(onNetEnvChangeListener: NetEnvChangeListener) {
        listeners.add(onNetEnvChangeListener)
    }

    /**
     * 注册网络环境读写回调，只在第一次调用时生效
     * @param saveNetEnv 保存网络环境的 (String) -> Unit
     * @param getNetEnv 获取网络环境的 () -> String
     */
    fun registerEnvCallbacks(
        saveNetEnv: ((String) -> Unit),
        getNetEnv: (() -> String)
    ) {
        // Only the save callback is checked, so any later call is ignored entirely, even one
        // passing a different getter.
        if (saveNetEnvCallback != null) return
        saveNetEnvCallback = saveNetEnv
        getNetEnvCallback = getNetEnv
    }

    /**
     * 移除网络环境变更监听器
     */
    fun removeNetEnvChangeListener(onNetEnvChangeListener: NetEnvChangeListener) {
        listeners.remove(onNetEnvChangeListener)
    }

    // 根据环境类型分发操作，非调试环境只执行 formal
    @JvmOverloads
    fun dispatchEnvAction(
        test: (() -> Unit)? = null,
        pre: (() -> Unit)? = null,
        formal: (() -> Unit)? = null,
        dev: (() -> Unit)? = null,
        preFormal: (() -> Unit)? = null
    ) {
        if (DebugSettings.isDebug()){
            // For example, "0" runs test, or dev when test is null, and any unlisted code falls
            // back to test.
            when (getNetEnvCallback?.invoke()) {
                "0" -> (test ?: dev)?.invoke()
                "1" -> pre?.invoke()
                "2" -> formal?.invoke()
                "3" -> dev?.invoke()
                "4" -> preFormal?.invoke()
                else -> test?.invoke()
            }
        }else{
            formal?.invoke()
        }

    }
}

/*
 * Loads the libmsc native library and starts SpeechEngine once it is ready. preLoad must run
 * first: it stores application and appId, sets initialized and registers the library name.
 * loadWithLifecycle then has YPSOInstall load the library for a LifecycleOwner and hands the
 * result to handleLoadResult, which starts SpeechEngine and calls success, or passes the load
 * error to error.
 */
package app.speech

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.daltato.so_load.YPSOInstall
import loader.LoadResultUtils
import loader.SoLoadResult

/**
 * @Description: 语音识别SDK
 */
object SpeechSdk {

    /**
     * Set only by preLoad and never reset; loadWithLifecycle throws while it is false.
     */
    var initialized = false
    var appId: String? = null
    var application: Application? = null

    fun handleLoadResult(
        success: (() -> Unit)?,
        error: ((Throwable) -> Unit)?,
        result: SoLoadResult
    ) {
        if (LoadResultUtils.isSuccess(result)) {
            // 加载so库成功后的操作
            if (application != null && !appId.isNullOrEmpty()) {
                SpeechEngine.init(application?.applicationContext, appId!!)
            } else {
                // Thrown inside the load callback, so neither success nor error is called.
                throw IllegalStateException("语音识别功能参数异常，请检查初始化是否调用")
            }
            success?.invoke()
        } else {
            error?.invoke(LoadResultUtils.getError(result))
        }
    }

    /**
     * 预加载 so
     */
    fun preLoad(application: Application, appId: String) {
        initialized = true
        SpeechSdk.appId = appId
        SpeechSdk.application = application
        // 注册so库名字
        installLibrary()
    }

    /**
     * 安装so库名字
     */
    fun installLibrary() {
        YPSOInstall.getInstance().install("libmsc")
    }

    /**
     * 加载so库
     */
    fun loadWithLifecycle(
        lifecycleOwner: LifecycleOwner,
        success: (() -> Unit)?,
        error: ((Throwable) -> Unit)?
    ) {
        if (!initialized) {
            throw IllegalStateException("请调用AsrUseEntry.preLoad()方法")
        }
        // 加载so库
        YPSOInstall.getInstance().loadLibrary(
            "libmsc",
            lifecycleOwner
        ) { result ->
            handleLoadResult(success, error, result)
        }
    }
}

/*
 * Singleton facade for loading native libraries. init2 stores the context and an optional error
 * listener, then initializes SoLibLoader. After that, loadLibrary finds or creates one SoLoader
 * per library name, attaches observers to its LiveData result and starts the load. Loaders are
 * cached in loadedLibs, so repeated calls for the same name reuse the same loader and result.
 */
package com.daltato.so_load

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.io.File
import installer.SoLibLoader
import loader.LoadResultUtils
import loader.SoLoadResult
import loader.SoLoader

/**
 * 暴露在外给开发者使用的壳子对象
 */
class YPSOInstall : LifecycleObserver {

    companion object {
        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            YPSOInstall()
        }

        fun getInstance(): YPSOInstall {
            return sharedInstance
        }
    }

    private var appContext: Context? = null

    private var loadErrorListener: ((Throwable) -> Unit)? = null

    /**
     * Evaluated once, on first access. If it is read before init2 sets appContext, it stays null
     * for the lifetime of the instance.
     */
    private val filesDir = lazy {
        appContext?.let { File(it.filesDir.path) }
    }

    private val loadedLibs = mutableMapOf<String, SoLoader>()

    private val errorObserver = Observer<SoLoadResult> { loadResult -> handleLoadResult(loadResult) }

    val filesDirectory get() = filesDir.value



    /**
     * Must run before createLoader, which throws when no context is set.
     */
    fun init2(context: Context, onLoadError: ((Throwable) -> Unit)? = null) {
        this.appContext = context
        this.loadErrorListener = onLoadError
        SoLibLoader.initialize(context, filesDirectory, null, null)
    }

    /**
     * Registers a loader for [soName], which loadLibrary then reuses. Before init2 there is no
     * context yet, and loadLibrary creates the loader on first use instead.
     */
    fun install(soName: String) {
        if (appContext != null && !loadedLibs.containsKey(soName)) {
            createLoader(soName)
        }
    }

    fun createLoader(soName: String?): SoLoader? {
        val context = appContext
            ?: throw Exception("YPSoInstall组件还没初始化请调用 init()")

        // A null or empty name returns null and nothing is cached.
        if (soName.isNullOrEmpty()) return null

        return SoLoader(context, filesDirectory, soName).also { soLoader ->
            loadedLibs[soName] = soLoader
        }
    }

    /**
     * @param soName so库名称
     * @param lifecycleOwner 生命周期持有者
     * @param observer LiveData观察者
     */
    fun loadLibrary(
        soName: String,
        lifecycleOwner: LifecycleOwner? = null,
        observer: Observer<SoLoadResult>? = null
    ): LiveData<SoLoadResult>? {
        // Returning here comes before createLoader, so an empty name gives null even before init2
        // instead of throwing.
        if (soName.isEmpty()) {
            return null
        }
        val soLoader = loadedLibs[soName] ?: createLoader(soName)

        // The caller's observer is attached only when both the owner and the observer are given.
        if (lifecycleOwner != null && observer != null) {
            soLoader?.getLoadResult()?.observe(lifecycleOwner, observer)
        }

        // One shared forever-observer per result, not tied to any lifecycle; repeat calls reuse it.
        if (loadErrorListener != null) {
            soLoader?.getLoadResult()?.observeForever(errorObserver)
        }

        soLoader?.startLoad()

        return soLoader?.getLoadResult()
    }

    /**
     * Successful results are ignored; only a failed result passes its error to loadErrorListener.
     */
    private fun handleLoadResult(loadResult: SoLoadResult) {
        if (LoadResultUtils.isFailed(loadResult)) {
            loadErrorListener?.invoke(LoadResultUtils.getError(loadResult))
        }
    }
}

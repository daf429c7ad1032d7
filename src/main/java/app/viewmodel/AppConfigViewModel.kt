/*
 * Keeps one app-wide config object in the companion, so every AppConfigViewModel instance and
 * every getConfigData caller sees the same value. loadConfig fetches only while that value is
 * null, and refreshConfig always fetches and overwrites it on success.
 */
package app.viewmodel

import app.base3.RequestViewModel
import app.machine.ConfigRepository
import com.daltato.machine.machine.common.viewmodel.AppConfigEntity
import com.daltato.machine.machine.common.viewmodel.AppConfigEntityData

/**
 * App 配置相关 ViewModel
 */
class AppConfigViewModel : RequestViewModel() {

    /**
     * 加载配置（若缓存不存在）
     */
    fun loadConfig(next: () -> Unit) {
        // When the config is cached, next runs at once. Otherwise it runs only from the success
        // callback, so it never runs if the fetch fails.
        if (configData == null) {
            requestCallback(ConfigRepository.fetchAllConfig()) { response ->
                if (response.isSuccess) {
                    configData = (response.content as AppConfigEntity).data
                    next()
                } else {
                    handleError(response)
                }
            }
        } else {
            next()
        }
    }

    /**
     * 刷新配置缓存
     */
    fun refreshConfig() {
        // A failed refresh is ignored, and the previously cached value stays.
        requestCallback(ConfigRepository.fetchAllConfig()) { response ->
            if (response.isSuccess) {
                configData = (response.content as AppConfigEntity).data
            }
        }
    }

    companion object AppConfigCompanion {
        /**
         * Stays null until the first successful fetch.
         */
        private var configData: AppConfigEntityData? = null

        /**
         * 获取配置数据
         */
        fun getConfigData(): AppConfigEntityData? = configData
    }
}

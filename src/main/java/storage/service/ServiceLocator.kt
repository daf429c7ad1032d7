/*
 * Keeps one proxy per service class, created by ServiceProxyFactory on first request and shared
 * after that. The KeyValueStore registry is not cached here; each call returns the result of
 * MmkvStore.create().
 */
package storage.service

import java.util.concurrent.ConcurrentHashMap

import app.storage.KeyValueStore
import app.storage.MmkvStore
import app.storage.ServiceProxyFactory

/**
 * 服务定位器，按类型缓存并提供服务实例。
 */
internal object ServiceLocator {

    private val serviceCache: ConcurrentHashMap<Class<*>, Any> = ConcurrentHashMap<Class<*>, Any>()

    /**
     * The registry is not cached here; it always comes from MmkvStore.create().
     */
    internal fun getRegistry(): KeyValueStore = MmkvStore.create()

    /**
     * 按类型获取服务实例，首次获取时创建并缓存
     */
    internal fun <T : Any> getService(service: Class<T>): T {
        var instance = serviceCache[service]
        if (instance == null) {
            instance = ServiceProxyFactory().create(service)
            // If two threads race, both may create a proxy. putIfAbsent keeps the first one
            // stored, so every caller gets the same instance and the other is discarded.
            instance = serviceCache.putIfAbsent(service, instance) ?: instance
        }
        // The cast holds because each cached value was created for its own class key.
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }
}

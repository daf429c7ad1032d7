/*
 * Builds dynamic proxies for an interface that hand each method call, with its Method and
 * arguments, to MmkvInvocation and return that result. Null arguments become an empty array. Any
 * exception is printed, and the call then returns null.
 */
package app.storage

import app.storage2.MmkvInvocation
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class ServiceProxyFactory {

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T {
        return Proxy.newProxyInstance(
            service.classLoader, arrayOf(service)
        ) { proxy, method, args -> invoke(proxy, method, args) } as T
    }

    companion object {
        fun invoke(proxy: Any?, method: Method, args: Array<Any?>?): Any? {
            return try {
                MmkvInvocation(method, args ?: emptyArray<Any?>()).invoke()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}

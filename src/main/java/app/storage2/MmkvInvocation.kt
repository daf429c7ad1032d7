/*
 * Runs one reflective storage call against MMKV. The store and key are worked out from a Method
 * and its arguments when the object is built, and invoke() then chooses the operation from the
 * method's annotations. The store ID is the first three segments of the declaring class's package,
 * and an empty ID means the default store. The key is the class's simple name followed by each
 * ParamMarker argument, joined by underscores. Annotations are checked in declaration order and
 * the first matching one decides the operation. GetRequest returns the stored value, and every
 * other path returns null.
 */
package app.storage2

import android.text.TextUtils
import annotations.ClearAllRequest
import annotations.GetRequest
import annotations.MethodMarker
import annotations.ParamFlag
import annotations.ParamMarker
import annotations.ParamOption
import annotations.SaveRequest
import annotations.DeleteRequest
import com.tencent.mmkv.MMKV
import storage.MmkvUtils
import java.lang.reflect.Method
import kotlin.reflect.KClass

class MmkvInvocation(private val method: Method, private val args:Array<Any?>) {
    // 返回类型
    private val returnKotlinClass: KClass<*> = method.returnType.kotlin

    // 获取方法注解
    private val annotations = method.declaredAnnotations

    // 获取参数注解
    private val parameterAnnotations = method.parameterAnnotations

    // 存储标识
    private var storeId: String? = null

    // key 字符串
    private val keyName: String

    /**
     * parseKeyName throws when a ParamMarker argument is not a String, so building the invocation
     * can fail before invoke is ever called.
     */
    init {
        parseStoreId()
        keyName = parseKeyName()
    }

    // 调用方法
    @Throws(Exception::class)
    operator fun invoke(): Any? {
        // A method that has none of the five annotations does nothing and returns null.
        for (annotation in annotations) {
            if (annotation is SaveRequest) {
                writeValueArg()
                break
            }
            if (annotation is GetRequest) {
                return readDefault()
            }
            if (annotation is DeleteRequest) {
                storeValue()
                break
            }
            if (annotation is ClearAllRequest) {
                clearAllStore()
                break
            }
            if (annotation is MethodMarker) {
                clearMemory()
                break
            }
        }
        return null
    }

    // 清除所有
    private fun clearAllStore() {
        openStore()!!.clearAll()
    }

    // 清除内存
    private fun clearMemory() {
        openStore()!!.clearMemoryCache()
    }

    private fun storeValue() {
        MmkvUtils.remove(openStore(), keyName)
    }

    // 读值
    private fun readValue(defaultValue: Any?) : Any? {
        // A read needs a concrete return class to convert the stored value into, so a Void return
        // type is rejected here.
        if (returnKotlinClass == Void::class) {
            throw IllegalArgumentException("must have return type!")
        }
        return MmkvUtils.getValue(openStore(), keyName, defaultValue, null, returnKotlinClass)
    }

    // 写值
    private fun writeValue(value:Any?) {
        MmkvUtils.put(openStore(), keyName, value)
    }

    // 获取键值存储类
    private fun openStore(): MMKV? {
        // A null or empty storeId, which happens when the class has no package, falls back to the
        // default instance.
        return if (TextUtils.isEmpty(storeId)) {
            MMKV.defaultMMKV()
        } else {
            MMKV.mmkvWithID(storeId)
        }
    }

    // 解析存储实例
    private fun parseStoreId() {
        method.declaringClass.getPackage()?.apply {
            val sb = StringBuilder()
            // For example, the package com.daltato.machine.mian gives com.daltato.machine because
            // index 3 and beyond are skipped. A package with fewer segments, such as app.account,
            // is used whole.
            name.split(".").forEachIndexed { index, part ->
                if (index >= 3) return@forEachIndexed
                if (index > 0) sb.append(".")
                sb.append(part)
            }
            storeId = sb.toString()
        } ?: run {
            storeId = ""
        }
    }

    // 解析键名字
    private fun parseKeyName(): String {
        // For example, a class Prefs whose ParamMarker arguments are "u1" and "x" gets the key
        // Prefs_u1_x. A null argument fails the String check.
        val builder = StringBuilder(method.declaringClass.simpleName)
        for (index in parameterAnnotations.indices) {
            for (annotation in parameterAnnotations[index]) {
                if (annotation is ParamMarker) {
                    val part = (args[index])
                    if (part !is String) {
                        throw IllegalArgumentException("the type of `PartKey` must be `java.lang.String`")
                    }
                    builder.append("_")
                    builder.append(part)
                }
            }
        }
        return builder.toString()
    }

    // 读取默认值
    private fun readDefault(): Any? {
        // The first ParamOption parameter with a non-null argument supplies the default. A null
        // argument keeps the search going through later parameters, and if none is found the
        // default is null.
        var defaultValue : Any? = null
        for (index in parameterAnnotations.indices) {
            for (annotation in parameterAnnotations[index]) {
                if (annotation is ParamOption) {
                    defaultValue = args[index]
                    break
                }
            }
            if (defaultValue != null) break
        }
        return readValue(defaultValue)
    }

    // 写入值
    @Throws(Exception::class)
    private fun writeValueArg() {
        var found = false
        // Only the first ParamFlag parameter is written, even when its argument is null. The
        // labelled break leaves both loops at once.
        loopAnnotation4@ for (index in parameterAnnotations.indices) {
            for (annotation in parameterAnnotations[index]) {
                if (annotation is ParamFlag) {
                    writeValue(args[index])
                    found = true
                    break@loopAnnotation4
                }
            }
        }
        // A SaveRequest method with no ParamFlag parameter fails here instead of silently storing
        // nothing.
        if (!found) {
            throw RuntimeException("`Value` annotation not found!")
        }
    }

}

/*
 * Passes each Resource to ListUIFucImpl for state handling, then returns its ListHolder's listData
 * or null; the refreshSignal chain uses it.
 */
package com.daltato.feature_common.list

import androidx.arch.core.util.Function
import network.result.ListHolder
import com.daltato.data.protocol.Resource
import core.data.resource.ResourceExt

class RefreshListMapper(private val impl: ListUIFucImpl<*, *>) : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        val result = input as Resource<*>
        impl.dispatchResult(result)
        return (ResourceExt.getData(result) as ListHolder<*>?)?.listData
    }
}

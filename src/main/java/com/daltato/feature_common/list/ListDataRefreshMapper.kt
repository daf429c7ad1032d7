/*
 * Extracts list data like ListDataMapper, but first passes each Resource to the owning
 * ListUIFucImpl.
 */
package com.daltato.feature_common.list

import androidx.arch.core.util.Function
import network.result.ListHolder
import com.daltato.data.protocol.Resource
import core.data.resource.ResourceExt

class ListDataRefreshMapper(private val impl: ListUIFucImpl<*, *>) : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        val result = input as Resource<*>
        // The state is written before the mapped list is emitted, so state observers see the
        // outcome first.
        impl.dispatchResult(result)
        return (ResourceExt.getData(result) as ListHolder<*>?)?.listData
    }
}

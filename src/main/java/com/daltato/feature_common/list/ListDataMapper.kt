/*
 * Returns the listData of the Resource's ListHolder payload, or null when the Resource holds no
 * data.
 */
package com.daltato.feature_common.list

import androidx.arch.core.util.Function
import network.result.ListHolder
import com.daltato.data.protocol.Resource
import core.data.resource.ResourceExt

class ListDataMapper : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return (ResourceExt.getData(input as Resource<*>) as ListHolder<*>?)
            ?.listData
    }
}

/*
 * Holds an optional keyword, category and city, and builds an AMap PoiSearch.Query from them in
 * that argument order on each call.
 */
package com.daltato.map.model

import androidx.annotation.Keep

import com.amap.api.services.poisearch.PoiSearch

@Keep
data class PointQuery(val keyword: String?, val category: String?, val city: String?) {
    fun toPoiQuery(): PoiSearch.Query {
        return PoiSearch.Query(keyword, category, city)
    }

    override fun toString(): String {
        return "PointQuery(s=$keyword, s1=$category, s2=$city)"
    }
}

/*
 * Stores, reads and deletes one string parameter per caller key through a storage implementation
 * obtained from ServiceLocator, with every key suffixed before use.
 */
package com.daltato.push.jmlink.key

import androidx.annotation.Keep

import annotations.DeleteRequest
import annotations.GetRequest
import annotations.ParamFlag
import annotations.ParamMarker
import annotations.ParamOption
import annotations.SaveRequest

import storage.service.ServiceLocator

@Keep
interface JmLinkKey {


    @SaveRequest
    fun save(@ParamMarker key: String, @ParamFlag param: String)

    @DeleteRequest
    fun delete(@ParamMarker key: String)

    @GetRequest
    fun get(@ParamMarker key: String, @ParamOption param: String = ""): String

    companion object {
        private const val JM_LINK_PARAM = "jm_link_param"
        /**
         * Looks up the implementation on each call; nothing is cached here, so every helper below
         * goes through ServiceLocator again.
         */
        private fun create(): JmLinkKey {
            return ServiceLocator.getService(JmLinkKey::class.java)
        }

        /**
         * Key "abc" becomes "abc_jm_link_param"; save, get and clear must be given the same key to
         * reach the same entry.
         */
        fun saveJmLinkParam(key: String, param: String) {
            create().save(key + "_" + JM_LINK_PARAM, param)
        }

        fun getJmLinkParam(key: String): String {
            return create().get(key + "_" + JM_LINK_PARAM)
        }

        /**
         * 清空极光的参数
         */
        fun clearJmLinkParam(key: String) {
            create().delete(key + "_" + JM_LINK_PARAM)
        }
    }


}

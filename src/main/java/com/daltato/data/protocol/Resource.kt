/*
 * Represents a request's state as Success with nullable data and an optional notice, Error with a
 * code, a message, a cause and a mutable payload, or Loading.
 */
package com.daltato.data.protocol

import androidx.annotation.Keep

@Keep
sealed class Resource<out R> {
    @Keep
    data class Success<T>(val data: T?, val notifyMsg: String? = null) : Resource<T>()
    @Keep
    data class Error(val errorCode: String? = null, val errorMsg: String? = null, val exception: Throwable? = null, var data: Any? = null) : Resource<Nothing>()
    object Loading : Resource<Nothing>()

    override fun toString(): String {
        /**
         * Being sealed lets this when cover all three cases without an else branch.
         */
        return when (this) {
            is Success<*> -> "Success[data=$data,notifyMsg=$notifyMsg]"
            is Error -> "Error[errorCode=$errorCode,errorMsg=$errorMsg,exception=$exception]"
            Loading -> "Loading"
        }
    }
}

/*
 * Thin wrappers that call request() on a RequestBuilder and hand the result to BaseViewModel,
 * which binds it either into a MutableLiveData or to a Consumer. A null builder passes null on.
 */
package app.base3

import androidx.lifecycle.MutableLiveData
import io.reactivex.functions.Consumer
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder
import ui.base.BaseViewModel

open class RequestViewModel : BaseViewModel() {

    fun <T> requestLiveData(
        request: RequestBuilder<ApiResponse<T>>?,
        liveData: MutableLiveData<T>?
    ) {
        bindLiveData(request?.request(), liveData)
    }

    fun <T> requestCallback(
        request: RequestBuilder<T>?,
        onNext: Consumer<in T>?
    ) {
        bindCallback(request?.request(), onNext)
    }

    /**
     * Overload resolution picks the target by the second argument: a MutableLiveData goes to
     * requestLiveData, a Consumer to requestCallback.
     */
    fun <T> request(request: RequestBuilder<ApiResponse<T>>?, liveData: MutableLiveData<T>?) =
        requestLiveData(request, liveData)

    fun <T> request(request: RequestBuilder<T>?, onNext: Consumer<in T>?) = requestCallback(request, onNext)

    fun <T> executeRequest(request: RequestBuilder<T>?, onNext: Consumer<in T>?) = requestCallback(request, onNext)
}

package livedata

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData holding [mapper] applied to each value of this source, null values included.
 */
fun <X, Y> LiveData<X>.mapNullableSource(mapper: Function<in X, out Y>): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { result.value = mapper.apply(it) }
    return result
}

package livedata

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData holding [mapper] applied to each value of this source, null values included.
 */
fun <X, Y> LiveData<X>.mapNullableSource(mapper: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { result.value = mapper(it) }
    return result
}

fun <X, Y> LiveData<X>.mapNullableSource(mapper: Function<in X, out Y>): LiveData<Y> =
    mapNullableSource { value: X -> mapper.apply(value) }

/** The same as [LiveData.mapNullableSource], with the source passed first. */
@JvmName("mapNullableSourceOf")
fun <X, Y> mapNullableSource(source: LiveData<X>, mapper: (X) -> Y): LiveData<Y> = source.mapNullableSource(mapper)

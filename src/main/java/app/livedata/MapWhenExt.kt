package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Calls [onChanged] with every value of this source; the values it accepts (returns true for) are
 * passed through [mapper] into the returned LiveData.
 */
fun <X, Y> LiveData<X>.mapWhen(onChanged: (X) -> Boolean, mapper: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { if (onChanged(it)) result.value = mapper(it) }
    return result
}

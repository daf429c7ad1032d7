package androidx.lifecycle

/**
 * The live data of one bus channel. It sits in the androidx.lifecycle package to read LiveData's
 * package-private version counter, so that a bus observer can tell the values set after it
 * registered from the one already held.
 */
open class BusLiveData<T> : MutableLiveData<T>() {
    @get:JvmName("busVersion")
    val version: Int
        get() = getVersion()
}

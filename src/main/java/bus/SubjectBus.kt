package bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * A value that pages both read and watch: the last value set stays readable, and each observer
 * gets it and every later one (nulls skipped) while its owner is active.
 */
class SubjectBus<T> : MutableLiveData<T>() {

    fun observeValue(owner: LifecycleOwner, onChange: (T) -> Unit) {
        observe(owner) { if (it != null) onChange(it) }
    }

    fun observeChanges(owner: LifecycleOwner, onChange: (T) -> Unit) = observeValue(owner, onChange)
}

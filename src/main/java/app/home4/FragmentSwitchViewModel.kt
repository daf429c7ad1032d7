/*
 * Keeps the fragment type chosen for each of five slots in LiveData so observers can switch
 * fragments, plus a reset flag; the primary and secondary setters drop null or blank input, while
 * the front, middle and back setters store any value.
 */
package app.home4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FragmentSwitchViewModel : ViewModel() {
    val primaryType = MutableLiveData<String?>()
    val secondaryType = MutableLiveData<String?>()
    val frontType = MutableLiveData<String?>()
    val middleType = MutableLiveData<String?>()
    val backType = MutableLiveData<String?>()
    val resetRequested = MutableLiveData<Boolean>()

    fun setPrimaryType(fragmentType: String?) {
        // Null, empty or whitespace-only input is ignored, so observers keep seeing the previous
        // primary type.
        if (!fragmentType.isNullOrBlank()) {
            primaryType.value = fragmentType
        }
    }

    fun setSecondaryType(fragmentType: String?) {
        if (!fragmentType.isNullOrBlank()) {
            secondaryType.value = fragmentType
        }
    }

    fun setFrontType(fragmentType: String?) {
        // Unlike the primary and secondary setters, null or blank is stored, which lets a caller
        // clear this slot.
        frontType.value = fragmentType
    }

    fun setMiddleType(fragmentType: String?) {
        middleType.value = fragmentType
    }

    fun setBackType(fragmentType: String?) {
        backType.value = fragmentType
    }

    fun requestReset() {
        resetRequested.value = true
    }
}

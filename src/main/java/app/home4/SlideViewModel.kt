/*
 * Holds a boolean slide state as a StateFlow, exposed read-only through stateFlow, and a slide
 * distance as LiveData; each setter simply replaces the current value.
 */
package app.home4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SlideViewModel : ViewModel() {

    val state = MutableStateFlow(false)
    val stateFlow: StateFlow<Boolean> = state.asStateFlow()
    val distance = MutableLiveData<Float>()

    fun setState(state: Boolean) {
        // StateFlow ignores a value equal to the current one, so setting the same state twice
        // gives collectors no new emission.
        this.state.value = state
    }

    fun setDistance(distance: Float) {
        this.distance.value = distance
    }
}

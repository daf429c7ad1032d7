/*
 * Shared by a swipe-to-dismiss screen and its observers. setDistance publishes the current drag
 * distance and dismiss publishes a true flag, both exposed read-only. visible stays directly
 * writable.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 手势关闭页面的共享 ViewModel
 *
 * 负责在滑动过程中同步滑动距离与关闭完成状态。
 */
class SwipeDismissViewModel : ViewModel() {
    val visible = MutableLiveData<Boolean>()
    private val _distance = MutableLiveData<Float>()
    private val _dismissed = MutableLiveData<Boolean>()

    val dismissed: LiveData<Boolean>
        get() = _dismissed

    val distance: LiveData<Float>
        get() = _distance

    /**
     * 触发关闭
     */
    fun dismiss() {
        // No code here sets this flag back to false.
        _dismissed.value = true
    }

    // 更新滑动距离
    fun setDistance(distance: Float) {
        _distance.value = distance
    }
}

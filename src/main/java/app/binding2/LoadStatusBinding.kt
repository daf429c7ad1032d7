/*
 * Maps an integer load status onto an EmptyStateView: 2 shows the no-data state, 0 the network
 * error and 1 the init error, while other values and other view types do nothing.
 */
package app.binding2

import android.view.View
import androidx.databinding.BindingAdapter
import emptyview.EmptyStateView

object LoadStatusBinding {

    @JvmStatic
    @BindingAdapter("loadStatus")
    fun setLoadStatus(view: View, loadStatus: Int?) {
        if (view is EmptyStateView) {
            when (loadStatus) {
                2 -> view.showNullData()
                0 -> view.showNetworkError()
                1 -> view.showInitError()
            }
        }
    }
}

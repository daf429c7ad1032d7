package emptyview

import android.view.View

/**
 * 列表空状态 view：加载中、加载失败、无数据提示
 */
interface EmptyStateView {
    fun getView(): View

    fun showLoading()

    fun showLoadFailed()

    /** Shows the view's no-data message. */
    fun showMsg()

    fun showNullData() = showMsg()

    fun showNetworkError() = showLoadFailed()

    fun showInitError() = showLoadFailed()
}

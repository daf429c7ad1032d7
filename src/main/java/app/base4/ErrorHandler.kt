/*
 * Contract for presenting a possibly null Resource.Error inside a FragmentActivity.
 */
package app.base4

import androidx.fragment.app.FragmentActivity
import com.daltato.data.protocol.Resource

/**
 * 对错误消息进行处理
 */
interface ErrorHandler {

    fun showError(content: FragmentActivity, error: Resource.Error?)

}

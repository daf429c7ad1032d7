package network.result

import com.daltato.data.protocol.Resource

/**
 * Loading and Error both give null, so null alone cannot say which.
 */
fun <T> Resource<T>.successDataOrNull(): T? {
  return when (this) {
    is Resource.Success -> data
    else -> null
  }
}

/**
 * 按资源状态分发到对应的回调
 *
 * @param loading 转态中的回调
 * @param success 成功后的回调
 * @param error 出错后的回调
 */
fun Resource<*>.observeState(
  loading: ((Resource.Loading) -> Unit)? = null,
  success: ((Resource.Success<*>) -> Unit)? = null,
  error: ((Resource.Error) -> Unit)? = null
) {
  // Each callback is optional; a state without its callback is skipped.
  when (this) {
    is Resource.Loading -> loading?.invoke(this)
    is Resource.Success<*> -> success?.invoke(this)
    is Resource.Error -> error?.invoke(this)
  }
}

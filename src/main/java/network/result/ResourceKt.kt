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

/** The same as [successDataOrNull], read as a property. */
val <T> Resource<T>.successDataOrNull: T?
  get() = successDataOrNull()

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

/**
 * 按资源状态分发到对应的回调；onEmpty 给出时，没有数据的成功结果交给它而不是 onSuccess。
 * onError、onFailed、onFailure 都接收失败状态。
 */
fun Resource<*>.observeState(
  onLoading: ((Resource.Loading) -> Unit)? = null,
  onSuccess: ((Resource.Success<*>) -> Unit)? = null,
  onError: ((Resource.Error) -> Unit)? = null,
  onFailed: ((Resource.Error) -> Unit)? = null,
  onFailure: ((Resource.Error) -> Unit)? = null,
  onEmpty: ((Resource.Success<*>) -> Unit)? = null
) {
  when (this) {
    is Resource.Loading -> onLoading?.invoke(this)
    is Resource.Success<*> -> if (onEmpty != null && isEmptyData(data)) onEmpty(this) else onSuccess?.invoke(this)
    is Resource.Error -> {
      onError?.invoke(this)
      onFailed?.invoke(this)
      onFailure?.invoke(this)
    }
  }
}

/** A missing payload, an empty collection and a list holder without items count as empty. */
internal fun isEmptyData(data: Any?): Boolean = when (data) {
  null -> true
  is Collection<*> -> data.isEmpty()
  is ListHolder<*> -> data.listData.isNullOrEmpty()
  else -> false
}

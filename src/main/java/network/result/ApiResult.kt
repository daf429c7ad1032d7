/*
 * Network response contract: code, message, nullable payload and a success flag.
 */
package network.result

/**
 * result
 *
 */
interface ApiResult<T> {
  val code: String
  val data: T?
  val msg: String
  val isOK: Boolean
}

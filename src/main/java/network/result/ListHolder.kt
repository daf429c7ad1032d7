/*
 * Exposes a nullable item list; isEmptyData treats null or empty as empty.
 */
package network.result

interface ListHolder<T> {
  val listData: List<T>?
}

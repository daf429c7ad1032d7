package concurrent

/**
 * Wraps the removed Node; toString shows it for debugging.
 */
internal class Removed(@JvmField val ref: Node) {
    override fun toString(): String = "Removed[$ref]"
}

/*
 * Holds one shared PointerState whose integer state starts at -1; reset returns it to -1.
 */
package app.pointer

class PointerState private constructor() {

    companion object {

        private val SharedHolder = Holder.holder
        val shared: PointerState
            get() = SharedHolder
    }

    // 持有单例
    object Holder {
        val holder = PointerState()
    }

    var state: Int = -1

    fun reset() {
        this.state = -1
    }
}

/*
 * Growable circular FIFO queue; the array length stays a power of two, so indices wrap with a bit
 * mask, and growing as soon as tail meets head keeps head == tail meaning empty.
 */
package concurrent

@PublishedApi
internal open class ArrayQueue<T : Any> {
    private var array = arrayOfNulls<Any?>(16)
    private var head = 0
    private var tail = 0

    public fun addLast(element: T) {
        array[tail] = element
        val mask = array.size - 1
        tail = (tail + 1) and mask
        if (tail == head) grow()
    }

    public fun grow() {
        val size = array.size
        val newArray = arrayOfNulls<Any?>(size * 2)
        // With size 16 and head 5, slots 5..15 move to 0..10, and slots 0..4 move to 11..15.
        array.copyInto(newArray, 0, head, size)
        array.copyInto(newArray, size - head, 0, head)
        array = newArray
        head = 0
        tail = size
    }

    public fun removeFirstOrNull(): T? {
        if (head == tail) return null
        val element = array[head]
        array[head] = null
        head = (head + 1) and (array.size - 1)
        @Suppress("UNCHECKED_CAST")
        return element as T
    }
    public val isEmpty: Boolean get() = head == tail
}

/*
 * Array of atomic slots that reads null beyond its length and, on writes past the end, grows to at
 * least double its length.
 */
package concurrent

import java.util.concurrent.atomic.AtomicReferenceArray

internal class ResizableAtomicArray<T : Any>(initialLength: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(initialLength)

    val size: Int get() = array.length()
    fun get(index: Int): T? {
        val array = array
        return if (index < array.length()) array[index] else null
    }

    fun set(index: Int, value: T?) {
        val array = array
        val curSize = array.length()
        if (index < curSize) {
            array[index] = value
        } else {
            // Writing index 10 into length 4 gives length 11, while index 5 gives 8.
            val newSize = maxOf(index + 1, 2 * curSize)
            val newArray = AtomicReferenceArray<T?>(newSize)
            for (i in 0 until curSize) newArray[i] = array[i]
            newArray[index] = value
            // The new array becomes visible through the volatile field only after the copy and the
            // new value are in place.
            this.array = newArray
        }
    }
}

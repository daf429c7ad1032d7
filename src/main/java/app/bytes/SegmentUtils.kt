@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.bytes

import okio.SegmentedByteString

fun IntArray.binarySearch(value: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1
    while (low <= high) {
        // The unsigned shift keeps the midpoint correct even if low + high overflows.
        val mid = low + high ushr 1
        val midVal = this[mid]
        if (midVal < value) {
            low = mid + 1
        } else if (midVal > value) {
            high = mid - 1
        } else {
            return mid // key found
        }
    }
    return -(low + 1) // key not found.
}

/**
 * Returns the index of the segment that contains the byte at `pos`.
 */
fun SegmentedByteString.segmentIndexOf(pos: Int): Int {
    val i = directory.binarySearch(pos + 1, 0, segments.size)
    // A miss returns -(insertionPoint + 1), and inv() recovers the insertion point.
    return if (i >= 0) i else i.inv()
}

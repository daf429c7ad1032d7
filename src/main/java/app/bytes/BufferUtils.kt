@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.bytes

import okio.Buffer
import okio.Options
import okio.Segment
import java.io.EOFException

/**
 * Compares bytes[bytesOffset until bytesLimit] with the buffer from segmentPos, following segment
 * links. The caller must ensure enough bytes remain, otherwise next!! throws.
 */
fun segmentRangeEquals(segment: Segment, segmentPos: Int, bytes: ByteArray, bytesOffset: Int, bytesLimit: Int): Boolean {
    var segment = segment
    var segmentPos = segmentPos
    var segmentLimit = segment.limit
    var data = segment.data
    var i = bytesOffset
    while (i < bytesLimit) {
        if (segmentPos == segmentLimit) {
            segment = segment.next!!
            data = segment.data
            segmentPos = segment.pos
            segmentLimit = segment.limit
        }
        if (data[segmentPos].toInt() != bytes[i].toInt()) {
            return false
        }
        segmentPos++
        i++
    }

    return true
}

@Throws(EOFException::class)
fun Buffer.readUtf8Line(newline: Long): String {
    // newline is the index of '\n', and a preceding '\r' is dropped too. For example, "ab\r\n"
    // with newline 3 returns "ab" and consumes 4 bytes.
    return if (newline > 0 && this[newline - 1] == '\r'.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readUtf8(newline - 1)
        skip(2)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readUtf8(newline)
        skip(1)
        result
    }
}

fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean = false): Int {
    // An empty buffer matches nothing. With selectTruncated it reports -2, because more data could
    // still match.
    val head = this.head ?: return if (selectTruncated) -2 else -1
    var s: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var triePos = 0

    var prefixIndex = -1

    findNext@ while (true) {
        // Each trie node starts with a scan or select count, then the option index matched so far,
        // which is -1 if none.
        val scanOrSelect = trie[triePos++]

        val next = trie[triePos++]
        if (next != -1) {
            prefixIndex = next
        }

        if (s === null) {
            break
        }

        val nextStep: Int

        if (scanOrSelect < 0) {
            // Scan: take multiple bytes from the buffer and the trie, looking for any mismatch.
            val scanByteCount = -1 * scanOrSelect
            val trieLimit = triePos + scanByteCount
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[triePos++]) return prefixIndex // Fail 'cause we found a mismatch.
                val scanComplete = triePos == trieLimit
                if (pos == limit) {
                    s = s!!.next!!
                    pos = s!!.pos
                    data = s!!.data
                    limit = s!!.limit

                    // The segment list is circular, so returning to head means every buffered byte
                    // was read.
                    if (s === head) {
                        if (!scanComplete) break@findNext // We were exhausted before the scan completed.
                        s = null // We were exhausted at the end of the scan.
                    }
                }
                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // Select: take one byte from the buffer and find a match in the trie.
            val selectChoiceCount = scanOrSelect
            val b = data[pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) return prefixIndex // Fail 'cause we didn't find a match.
                if (b == trie[triePos]) break
                triePos++
            }

            nextStep = trie[triePos + selectChoiceCount]
            if (pos == limit) {
                s = s!!.next!!
                pos = s!!.pos
                data = s!!.data
                limit = s!!.limit

                if (s === head) {
                    s = null // No more segments! The next trie node will be our last.
                }
            }
        }

        // A non-negative step is a matched option index; a negative one is the negated position of
        // the next trie node.
        if (nextStep >= 0) {
            return nextStep
        } else {
            triePos = -1 * nextStep
        }
    }

    // We break iterating above if we exhaust the segments.
    if (selectTruncated) {
        // Input ran out mid-match, so a longer buffer might still select an option.
        return -2
    }
    return prefixIndex
}

val HEX_DIGIT_BYTES = "0123456789abcdef".encodeToByteArray()

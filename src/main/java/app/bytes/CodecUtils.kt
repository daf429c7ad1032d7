@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bytes

import okio.Buffer
import okio.ByteString

val HEX_DIGIT_CHARS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

fun byteCountOf(bs: ByteArray, codePointCount: Int): Int {
    return codePointsToByteCount(bs, codePointCount)
}

fun decodeHexDigit(c: Char): Int {
    return parseHexDigit(c)
}

fun ByteString.commonWrite(buffer: Buffer, offset: Int, byteCount: Int) {
    buffer.write(internalArray(), offset, byteCount)
}

/**
 * Accepts either case; any other character throws IllegalArgumentException.
 */
fun parseHexDigit(c: Char): Int = when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}

/**
 * Walks the UTF-8 bytes of [s] and returns the UTF-16 char index of code point [codePointCount],
 * or -1 if a control character or a malformed sequence comes first.
 */
fun codePointsToByteCount(s: ByteArray, codePointCount: Int): Int {
    val length = s.size

    var i = 0
    var j = 0
    var charCount = 0
    // If fewer than codePointCount code points exist, the whole UTF-16 length is returned.
    while (j < length) {
        if (i == codePointCount) return charCount
        val b0 = s[j].toInt()
        val size = when {
            b0 >= 0 -> 1 // 1-byte code point
            // The sign-extending shifts test the lead patterns 110xxxxx, 1110xxxx and 11110xxx;
            // any other lead byte is malformed.
            b0 shr 5 == -2 -> 2 // 2-byte code point
            b0 shr 4 == -2 -> 3 // 3-byte code point
            b0 shr 3 == -2 -> 4 // 4-byte code point
            else -> return -1
        }
        // A sequence cut off at the end of the array counts as malformed.
        if (j + size > length) return -1
        var c = when (size) {
            1 -> b0
            2 -> b0 and 0x1f
            3 -> b0 and 0x0f
            else -> b0 and 0x07
        }
        for (k in 1 until size) {
            val b = s[j + k].toInt()
            if ((b and 0xc0) != 0x80) return -1
            c = (c shl 6) or (b and 0x3f)
        }
        // Reject overlong encodings, surrogates and values beyond U+10FFFF.
        when (size) {
            2 -> if (c < 0x80) return -1
            3 -> if (c < 0x800 || c in 0xd800..0xdfff) return -1
            4 -> if (c < 0x10000 || c > 0x10ffff) return -1
        }
        i++
        if (c != '\n'.code && c != '\r'.code && Character.isISOControl(c) || c == 0xfffd) return -1
        // Supplementary code points need a surrogate pair; for example, 4-byte U+1F600 adds 2.
        charCount += if (c < 0x10000) 1 else 2
        j += size
    }
    return charCount
}

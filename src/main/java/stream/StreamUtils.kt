package stream

import java.io.InputStream
import java.nio.charset.Charset

/** Reads streams into text. */
object StreamUtils {

    /** The whole stream as text in [charset]; the stream is closed afterwards. */
    fun readToString(inputStream: InputStream, charset: String): String {
        return inputStream.use { it.readBytes().toString(Charset.forName(charset)) }
    }
}

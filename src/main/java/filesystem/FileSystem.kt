/*
 * Declares a file-system abstraction over java.io.File paths: making directories, checking
 * existence and size, deleting and renaming, and opening okio sinks (overwriting or appending) and
 * sources for streaming bytes.
 */
package filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink as a0_2
import okio.Source as c0_2

interface FileSystem {
    @Throws(IOException::class)
    fun mkdirs(directory: File)
    fun exists(file: File) :Boolean
    @Throws(FileNotFoundException::class)
    fun sink(file: File): a0_2

    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): a0_2

    @Throws(IOException::class)
    fun delete(path: File)

    fun size(file: File): Long

    @Throws(IOException::class)
    fun rename(from: File, to: File)
    @Throws(FileNotFoundException::class)
    fun source(file: File): c0_2
}

/*
 * File content item, type code 3, whose equality and hash use only its local path and file name,
 * so matching items act as the same set or map key.
 */
package data.content

class FileItem : ContentItem {
    var fileLocalPath: String? = null

    var fileName: String? = null
    override val type: Int
        get() = 3

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileItem) return false
        val thisFileLocalPath = fileLocalPath
        val otherFileLocalPath = other.fileLocalPath
        // A null path matches only another null path.
        if (if (thisFileLocalPath == null) otherFileLocalPath != null else thisFileLocalPath != otherFileLocalPath) return false
        val thisFileName = fileName
        val otherFileName = other.fileName
        return if (if (thisFileName == null) otherFileName != null else thisFileName != otherFileName) false else true
    }

    override fun hashCode(): Int {
        // Path hash times 31 plus name hash, where a null field counts as 0.
        var result = (fileLocalPath?.hashCode() ?: 0) * 31
        result += fileName?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "FileData(fileLocalPath=" + fileLocalPath + ", fileName=" + fileName + ")"
    }
}

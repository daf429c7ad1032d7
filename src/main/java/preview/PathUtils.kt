/*
 * String checks on media paths. Each returns false for null or empty input and otherwise tests the
 * prefix, with case-sensitive matching.
 */
package preview

object PathUtils {
    /**
     * 判断是否为文件资源 externalUri  "content://"
     *
     * @return 是否为文件资源
     */
    fun isContentUri(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return path.startsWith("content://")
    }

    /**
     * 判断是否为链接类型 "http"
     *
     * @return 是否为链接类型
     */
    fun isHttpUrl(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false

        return path.startsWith("http") || path.startsWith("https")
    }

}

package app.network

import app.log.AuthLogger

object NetLogger {
    /** The logger itself, for callers that reach it as NetLogger.instance. */
    val instance: NetLogger get() = this

    // @JvmStatic 注解让 Java 可以直接以静态方法调用
    @JvmStatic
    fun logNetRequestDebug(content: String) {
        AuthLogger.debug("NetRequest", content)
    }
    @JvmStatic
    fun logNetRequestInfo(content: String) {
        AuthLogger.info("NetRequest", content)
    }
    /**
     * 将 Map 类型的内容转换为字符串，用 [ 和 ] 作为开始和结束标志，多个键值对之间用制表符分隔
     * @param mapContent 要转换的 Map
     * @return 转换后的字符串
     */
    fun mapToString(mapContent: Map<String, String>): String {
        // Example: mapOf("a" to "1", "b" to "2") gives "[\ta:1\tb:2\t]", and an empty map gives
        // "[\t]".
        val sb = StringBuilder("[\t")
        for ((key, value) in mapContent) {
            sb.append("$key:$value\t")
        }
        sb.append("]")
        return sb.toString()
    }

    /**
     * Logs under the Pointer tag, apart from the NetRequest entries.
     */
    fun logPointer(content: String) {
        AuthLogger.info("Pointer", content)
    }

}

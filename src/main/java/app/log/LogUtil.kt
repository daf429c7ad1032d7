package app.log

/**
 * 用于打印错误日志
 *
 * @param content  日志的文本内容
 */
fun Any.loge(content: String?) {
    // The tag is the receiver's simple class name, and null content is logged as an empty string.
    Logger.e("${javaClass.simpleName}", content ?: "")
}

/**
 * 用于打印错误日志
 *
 * @param tag       自定义打印的tag
 * @param content   日志的文本内容
 */
fun Any.loge(tag: String, content: String?) {
    Logger.e(tag, content ?: "")
}

package app.network

/**
 *
 * @Description    安全校验
 */

object HeaderValidator {

    /**
     * 基础 token 校验，只允许可见 ASCII 字符
     */
    fun isValidToken(name: String?): Boolean {
        if (name.isNullOrBlank()) return false
        // The range starts at 0x21, so a space fails and "a b" is rejected.
        return name.all { it.code in 0x21..0x7E }
    }

    /**
     * 请求头值校验，name 不能为空，value 只允许 HTAB、空格和可见 ASCII 字符
     */
    fun isValidHeaderValue(value: String?, name: String?): Boolean {
        if (name.isNullOrBlank()) return false
        // A null value returns false.
        return value?.all {
            it == '\t' || it.code in 0x20..0x7E
        } == true
    }
}

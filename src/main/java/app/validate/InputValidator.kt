package app.validate

/**
 * 输入参数校验工具类。
 */
object InputValidator {
    /** The validator itself, for callers (Java ones too) that reach it as InputValidator.instance. */
    @JvmField
    val instance: InputValidator = this

    val emptyString: String
        get() = ""

    fun isValidCode(code: String?): Boolean {
        // Only the length of exactly 6 is checked. Any characters pass, not just digits.
        return isNotEmpty(code) && code!!.length == 6
    }

    /**
     * <p>查询两个字符串中较长的一个是否包含另一个。</p>
     *
     * @param input  输入字符串
     * @param search 查询字符串
     * @return 若较长的字符串包含较短的字符串，则返回 true；任一输入为空时，返回 false
     */
    fun containsEither(input: String?, search: String?): Boolean {
        // With equal lengths the else branch runs, so the result is true only when both strings
        // are equal. ("abc","b") and ("b","abc") both return true.
        if (input != null && input.isNotEmpty() && search != null && search.isNotEmpty()) {
            return if (input.length > search.length) {
                input.contains(search)
            } else {
                search.contains(input)
            }
        }
        return false
    }

    /**
     * 输入字符串是否符合所设定的条件
     * 格式： 6~20位
     * @param password 待校验的字符串
     *
     * @return 若符合规则，则返回 true；不符合规则，则返回false，
     */
    fun isValidPassword(password: String): Boolean {
        return if (isNotEmpty(password)) {
            // Length counts UTF-16 chars. No character classes are required.
            password.length in 6..20
        } else {
            false
        }
    }

    /**
     * 输入字符串是否不为空
     *
     * @param cs 输入字符串
     *
     * @return 若字符串不为空，则返回 true；为 null 或空时，返回 false
     */
    fun isNotEmpty(cs: String?): Boolean {
        return cs != null && cs.isNotEmpty()
    }

    /**
     * 验证是否为手机号码
     */
    fun isValidPhone(phoneNumber: String?): Boolean {
        // Only the length of 11 and a leading '1' are checked. The other ten characters are not
        // checked, so "1abcdefghij" passes.
        return if (isNotEmpty(phoneNumber) && phoneNumber != null && phoneNumber.length == 11) {
            "1" == phoneNumber.substring(0, 1)
        } else {
            false
        }
    }
}

/*
 * Keeps a code only when it belongs to the given type: type 30 accepts 1 and 2, type 31 accepts 3
 * and 4, and anything else, including a null code, returns 0.
 */
package sensitivity

/** 敏感类型过滤 */
object SensitiveTypeFilter {

    /** 0 */
    const val CODE_ZERO = 0
    /** 1 */
    const val CODE_ONE = 1
    /** 2 */
    const val CODE_TWO = 2
    /** 3 */
    const val CODE_THREE = 3
    /** 4 */
    const val CODE_FOUR = 4

    /** 过滤 */
    fun filterCode(type: Int, code: Int?): Int {
        if (type == 30 && code in listOf(CODE_ONE, CODE_TWO)) {
            return code!!
        }
        if (type == 31 && code in listOf(CODE_THREE, CODE_FOUR)) {
            return code!!
        }
        return CODE_ZERO
    }
}

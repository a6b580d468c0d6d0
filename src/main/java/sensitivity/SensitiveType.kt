/*
 * Maps the string keys of sensitive data types to integer codes, localized labels, hints and
 * descriptions. codeOf and keyOf translate between the ten keys and codes 1 to 10, with 0 for an
 * unknown key and an empty string for an unknown code. getLocalizedLabel picks its string resource
 * through codeOf. codeByKey numbers the keys from 0 in a different order, so its values do not
 * match codeOf. The annotation is kept only in source.
 */
package sensitivity

import com.mc.fastkit.ext.getApp
import com.solnevik.common.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/** 敏感类型 */
@Retention(AnnotationRetention.SOURCE)
annotation class SensitiveType {

    /**
     * Every lookup here is a fixed when or map over literal keys; no state is stored.
     */
    companion object {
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
        /** 5 */
        const val CODE_FIVE = 5
        /** 6 */
        const val CODE_SIX = 6
        /** 7 */
        const val CODE_SEVEN = 7
        /** 8 */
        const val CODE_EIGHT = 8
        /** 9 */
        const val CODE_NINE = 9
        /** 10 */
        const val CODE_TEN = 10

        /** 标准键 */
        val standardKeys: Set<String> = setOf(
            "sensLocation", "sensTrack", "sensPhoneUse",
            "sensSensitive", "sensCall", "sensPhoneState", "sensAppUse"
        )
        /** 进阶键 */
        val advancedKeys: Set<String> = setOf(
            "sensLockPhone", "sensRealtimeVoice", "sensScreenShot"
        )
        /** 键映射（键 -> 序号） */
        val codeByKey: Map<String, Int> = mapOf(
            "sensLocation" to 0,
            "sensTrack" to 1,
            "sensSensitive" to 2,
            "sensPhoneUse" to 3,
            "sensAppUse" to 4,
            "sensPhoneState" to 5,
            "sensCall" to 6,
            "sensLockPhone" to 7,
            "sensScreenShot" to 8,
            "sensRealtimeVoice" to 9
        )

        /** 短提示 */
        fun getShortHint(key: String?): String =
            when (key) {
                "sensRealtimeVoice" -> "Ta可以向你发送语音"
                "sensLockPhone" -> "Ta可以对你进行锁机"
                "sensScreenShot" -> "Ta可以截图你的屏幕"
                else -> ""
            }

        /** 本地化标签 */
        fun getLocalizedLabel(key: String?): String {
            // A null key returns an empty string before the app context is touched.
            if (key == null) return ""
            // An unknown key gives code 0, and getString(0) throws a resource-not-found error,
            // which runCatching turns into an empty string.
            return runCatching {
                val app = getApp()
                app.getString(
                    when (codeOf(key)) {
                        CODE_ONE -> R.string.sens_location
                        CODE_TWO -> R.string.sens_track
                        CODE_THREE -> R.string.sens_phone_use
                        CODE_FOUR -> R.string.sens_sensitive
                        CODE_FIVE -> R.string.sens_call
                        CODE_SIX -> R.string.sens_phone_state
                        CODE_SEVEN -> R.string.sens_app_use
                        CODE_EIGHT -> R.string.sens_lock_phone
                        CODE_NINE -> R.string.sens_real_time_voice
                        CODE_TEN -> R.string.sens_screen_shot
                        else -> 0
                    }
                )
            }.getOrNull() ?: ""
        }

        /** 描述 */
        fun getDescription(key: String?): String = when (key) {
            "sensLocation" -> "实时状态数据"
            "sensTrack" -> "轨迹停留数据"
            "sensPhoneUse" -> "手机使用报告数据"
            "sensSensitive" -> "敏感操作记录数据"
            "sensCall" -> "通话记录数据"
            "sensPhoneState" -> "手机状态数据"
            "sensAppUse" -> "App使用统计数据"
            "sensLockPhone" -> "一键锁机功能"
            "sensScreenShot" -> "实时截屏功能"
            "sensRealtimeVoice" -> "实时语音功能"
            // null yields an empty string, while an unrecognised key comes back unchanged, so
            // "abc" returns "abc".
            null -> ""
            else -> key
        }

        /** 代码 */
        fun codeOf(type: String): Int = when (type) {
            "sensLocation" -> CODE_ONE
            "sensTrack" -> CODE_TWO
            "sensPhoneUse" -> CODE_THREE
            "sensSensitive" -> CODE_FOUR
            "sensCall" -> CODE_FIVE
            "sensPhoneState" -> CODE_SIX
            "sensAppUse" -> CODE_SEVEN
            "sensLockPhone" -> CODE_EIGHT
            "sensRealtimeVoice" -> CODE_NINE
            "sensScreenShot" -> CODE_TEN
            else -> CODE_ZERO
        }

        /** 键 */
        fun keyOf(code: Int): String = when (code) {
            // For each of the ten keys keyOf(codeOf(key)) returns the same key; 0 or any other
            // code returns an empty string.
            CODE_ONE -> "sensLocation"
            CODE_TWO -> "sensTrack"
            CODE_THREE -> "sensPhoneUse"
            CODE_FOUR -> "sensSensitive"
            CODE_FIVE -> "sensCall"
            CODE_SIX -> "sensPhoneState"
            CODE_SEVEN -> "sensAppUse"
            CODE_EIGHT -> "sensLockPhone"
            CODE_NINE -> "sensRealtimeVoice"
            CODE_TEN -> "sensScreenShot"
            else -> ""
        }
    }
}

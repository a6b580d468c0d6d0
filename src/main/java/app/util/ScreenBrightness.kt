/*
 * Reads and writes the system brightness and auto-brightness mode in Settings.System through the
 * app's content resolver, and reads or sets a single window's own brightness. Window brightness is
 * a 0.0–1.0 float, converted here to and from the 0–255 scale of the system value.
 */
package app.util

import android.provider.Settings
import android.view.Window
import androidx.annotation.IntRange
import com.mc.fastkit.ext.getApp

/**
 * @Description 屏幕亮度
 */
object ScreenBrightness {

    /**
     * 系统亮度存储在 Settings 系统表中，`SCREEN_BRIGHTNESS_MODE` 参数值：
     * - 0：关闭自动调节亮度；
     * - 1：开启自动调节亮度。
     *
     * 需要添加权限：
     * ```
     * <uses-permission android:name="android.permission.WRITE_SETTINGS" />
     * ```
     */
    fun setAutoBrightnessMode(autoBrightness: Boolean) =
        Settings.System.putInt(
            getApp().contentResolver,
            Settings.System.SCREEN_BRIGHTNESS_MODE,
            if (autoBrightness) 1 else 0
        )

    /**
     * 系统亮度存储在 Settings 系统表中，`SCREEN_BRIGHTNESS` 参数值：0~255。
     */
    fun getScreenBrightness(): Int {
        return try {
            // A missing setting returns 0 rather than throwing.
            Settings.System.getInt(getApp().contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 应用内亮度 `window.attributes.screenBrightness`：
     * - -1 表示用户偏好亮度（System 屏幕亮度）。
     * - 0.0~1.0 对应 System 屏幕亮度 0~255.
     */
    fun getWindowBrightness(window: Window): Int {
        val brightness = window.attributes.screenBrightness

        // A negative value means the window follows the system setting, so the system value is
        // returned; otherwise e.g. 0.5 * 255 = 127.5 truncates to 127.
        return if (brightness < 0) {
            getScreenBrightness()
        } else {
            (brightness * 255).toInt()
        }
    }

    /**
     * 系统亮度存储在 Settings 系统表中，`SCREEN_BRIGHTNESS_MODE` 参数值：
     * - 0：手动调节亮度（关闭自动调节亮度）；
     * - 1：自动调节亮度（开启自动调节亮度）。
     */
    fun isAutoBrightnessMode(): Boolean {
        return try {
            val mode = Settings.System.getInt(
                getApp().contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE
            )
            // SCREEN_BRIGHTNESS_MODE_AUTOMATIC is 1; a missing setting counts as manual.
            mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 设置系统亮度。
     *
     * @param brightness 范围：0~255
     *
     * 需要添加权限：
     * ```
     * <uses-permission android:name="android.permission.WRITE_SETTINGS" />
     * ```
     */
    fun setScreenBrightness(@IntRange(0, 255) brightness: Int): Boolean {
        val resolver = getApp().contentResolver
        val result = Settings.System.putInt(
            resolver,
            Settings.System.SCREEN_BRIGHTNESS,
            brightness
        )
        // 通知监听了 SCREEN_BRIGHTNESS 的监听者，值发生了改变
        resolver.notifyChange(
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
            null
        )
        // True only when putInt reported a successful write; the change notification above is sent
        // either way.
        return result
    }

    /**
     * 设置应用内亮度
     *
     * @param brightness 范围：0~255
     */
    fun setWindowBrightness(window: Window, @IntRange(0, 255) brightness: Int) {
        val layoutParams = window.attributes
        layoutParams.screenBrightness = brightness / 255f
        // The attributes are assigned back because changing the returned object alone does not
        // reach the window; e.g. 128 becomes 128 / 255 ≈ 0.502.
        window.attributes = layoutParams
    }
}

/*
 * Converts between pixels and dp or sp by multiplying or dividing by the context's density or
 * scaled density.
 */
package app.util

import android.content.Context
import com.mc.fastkit.ext.getDensity
import com.mc.fastkit.ext.getScaledDensity

/**
 * @Description px、dp、sp 单位转换
 */
object DensityUtils {

    fun dpToPx(context: Context, dp: Float) = dp * context.getDensity()

    /**
     * An Int times the Float density yields a Float, so this still returns an unrounded value.
     */
    fun dpToPxOfInt(context: Context, dp: Int) = dp * context.getDensity()

    /**
     * Adding 0.5 before truncating rounds half up for positive values: at density 2.75, 10 dp is
     * 27.5 + 0.5 = 28 px; negative results truncate toward zero.
     */
    fun dpToPxRounded(context: Context, dp: Float) = (dp * context.getDensity() + 0.5f).toInt()

    fun dpToPxRoundedOfInt(context: Context, dp: Int) = (dp * context.getDensity() + 0.5f).toInt()

    fun pxToDp(context: Context, px: Float) = px / context.getDensity()

    /**
     * Division by density gives a Float even for Int input; e.g. 30 px at density 3 gives 10.0 dp.
     */
    fun pxToDpOfInt(context: Context, px: Int) = px / context.getDensity()

    fun pxToDpRounded(context: Context, px: Float) = (px / context.getDensity() + 0.5f).toInt()

    fun pxToDpRoundedOfInt(context: Context, px: Int) = (px / context.getDensity() + 0.5f).toInt()

    fun pxToSp(context: Context, px: Float) = px / context.getScaledDensity()

    fun pxToSpOfInt(context: Context, px: Int) = px / context.getScaledDensity()

    fun pxToSpRounded(context: Context, px: Float) = (px / context.getScaledDensity() + 0.5f).toInt()

    fun pxToSpRoundedOfInt(context: Context, px: Int) = (px / context.getScaledDensity() + 0.5f).toInt()

    fun spToPx(context: Context, sp: Float) = sp * context.getScaledDensity()

    fun spToPxOfInt(context: Context, sp: Int) = sp * context.getScaledDensity()

    fun spToPxRounded(context: Context, sp: Float) = (sp * context.getScaledDensity() + 0.5f).toInt()

    fun spToPxRoundedOfInt(context: Context, sp: Int) = (sp * context.getScaledDensity() + 0.5f).toInt()

}

package span

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Typeface
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpanHelpersTest {

    @Test
    fun typefaceSpanFakesOnlyTheStylesTheNewTypefaceLacks() {
        val paint = TextPaint().apply { typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC) }
        val bold = Typeface.defaultFromStyle(Typeface.BOLD)
        CustomTypefaceSpan(bold).updateDrawState(paint)
        assertSame(bold, paint.typeface)
        assertEquals(-0.25f, paint.textSkewX, 0f)
        val italic = TextPaint().apply { typeface = Typeface.defaultFromStyle(Typeface.ITALIC) }
        CustomTypefaceSpan(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)).updateMeasureState(italic)
        assertEquals(0f, italic.textSkewX, 0f)
    }

    @Test
    fun gradientSpanMeasuresItsTextAndDrawsWithAGradient() {
        val paint = TextPaint()
        val span = GradientTextSpan(0xFF000000.toInt(), 0xFFFF0000.toInt())
        assertEquals(paint.measureText("abc").toInt(), span.getSize(paint, "abcdef", 0, 3, null))
        span.draw(Canvas(), "abcdef", 0, 3, 0f, 0, 10, 20, paint)
        assertTrue(paint.shader is LinearGradient)
    }
}

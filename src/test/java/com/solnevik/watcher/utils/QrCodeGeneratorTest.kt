package com.solnevik.watcher.utils

import android.graphics.Color
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The styled friend-invite code (rounded finder patterns, transparent ground) reads back as its link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeGeneratorTest {

    @Test
    fun styledCodeDecodesToItsContent() {
        val link = "http://127.0.0.1/web/match?code=10000042&name=%E5%B0%8F%E6%98%8E"
        val size = 345
        // The arguments AddFriendViewModel uses for its invite code.
        val bitmap = QrCodeGenerator.createStyledQrBitmap(link, 1f, intArrayOf(size, size), intArrayOf(Color.BLACK, Color.TRANSPARENT), 0, 2, 0, 1f, 1f, null)
        assertEquals(size, bitmap.width)

        // Shown on a white page with a quiet zone around it.
        val margin = 40
        val side = size + 2 * margin
        val pixels = IntArray(side * side) { Color.WHITE }
        for (y in 0 until size) for (x in 0 until size) {
            val p = bitmap.getPixel(x, y)
            if (Color.alpha(p) > 127) pixels[(y + margin) * side + x + margin] = p or 0xFF000000.toInt()
        }
        val result = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(side, side, pixels))))
        assertEquals(link, result.text)
    }
}

/*
 * Crops a bitmap into a rounded rectangle for Coil's image pipeline. transform gets the target
 * size from computeOutputSize, scales the input with Scale.FILL so it covers that area, and
 * centers it. It then paints the input through a BitmapShader, limited to a rounded-rect path,
 * onto a new transparent bitmap. The four radii are checked once at construction and feed the
 * path, the cache key and equality, so two instances with equal radii are interchangeable.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.Px
import coil.decode.DecodeUtils
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.size.isOriginal
import coil.transform.Transformation
import kotlin.math.roundToInt

/**
 * A [Transformation] that crops an image into a rounded rectangle.
 */
class RoundedCornersTransformation(
    @Px val topLeftRadius: Float = 0f,
    @Px val topRightRadius: Float = 0f,
    @Px val bottomLeftRadius: Float = 0f,
    @Px val bottomRightRadius: Float = 0f
) : Transformation {

    /**
     * A negative radius fails here with IllegalArgumentException from require; a radius of 0
     * leaves that corner square.
     */
    init {
        require(
            topLeftRadius >= 0 && topRightRadius >= 0
                && bottomLeftRadius >= 0 && bottomRightRadius >= 0
        ) { "All radii must be >= 0." }
    }

    /**
     * The key holds all four radii in constructor order, so outputs for different radii are cached
     * apart.
     */
    override val cacheKey = "${RoundedCornersTransformation::class.java.name}-" +
        "$topLeftRadius," +
        "$topRightRadius," +
        "$bottomLeftRadius," +
        "$bottomRightRadius"

    /**
     * Gives every corner the same radius.
     */
    constructor(@Px radius: Float) : this(radius, radius, radius, radius)

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Compute the output size from the requested size.
        val (outputWidth, outputHeight) = computeOutputSize(input, size)

        // Create a new bitmap with an equivalent configuration to the input.
        val output = Bitmap.createBitmap(outputWidth, outputHeight, input.config ?: Bitmap.Config.ARGB_8888)

        // Create the canvas and clear it.
        val canvas = Canvas(output)
        // Clearing first keeps every pixel outside the path transparent, because drawPath only
        // paints inside it.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Draw the bitmap using an offset affected by the translations caused by the scale.
        val matrix = Matrix()
        // FILL takes the larger of the width and height ratios, so the scaled input covers the
        // output on both axes. For example, a 400x200 input into 100x100 gives max(0.25, 0.5) =
        // 0.5, so it is drawn at 200x100.
        val scale = DecodeUtils.computeSizeMultiplier(
            input.width,
            input.height,
            outputWidth,
            outputHeight,
            Scale.FILL,
        ).toFloat()
        // A negative offset centers the overflow. In the 200x100 case, dx = (100 - 200) / 2 = -50
        // and dy = 0, so 50 px are cut from each side.
        val dx = (outputWidth - input.width * scale) / 2
        val dy = (outputHeight - input.height * scale) / 2
        matrix.setTranslate(dx, dy)
        // preScale applies the scale before the translation, so dx and dy are measured in output
        // pixels.
        matrix.preScale(scale, scale)

        // CLAMP repeats edge pixels wherever the mapped bitmap does not reach the canvas edge.
        val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        paint.shader = shader

        // Create the rounded rect path.
        val radii = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius
        )
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path()
        path.addRoundRect(rect, radii, Path.Direction.CW)

        // Draw the path.
        canvas.drawPath(path, paint)

        return output
    }



    /**
     * Returns the input size for Size.ORIGINAL and the exact pixels when both dimensions are
     * given. Otherwise it scales the input so the known dimension matches, keeping the aspect
     * ratio.
     */
    fun computeOutputSize(input: Bitmap, size: Size): Pair<Int, Int> {
        if (size.isOriginal) return input.width to input.height

        val widthPx = size.width
        val heightPx = size.height
        if (widthPx is Dimension.Pixels && heightPx is Dimension.Pixels) {
            return widthPx.px to heightPx.px
        } else {
            val outWidth: Int
            val outHeight: Int
            // A dimension without pixels becomes Int.MIN_VALUE, so its ratio is negative and
            // FILL's maximum picks the other axis. For example, 400x200 with width 100 px and no
            // height gives scale 0.25 and output 100x50.
            val width = (size.width as? Dimension.Pixels)?.px ?: Int.MIN_VALUE
            val height = (size.height as? Dimension.Pixels)?.px ?: Int.MIN_VALUE
            val scale = DecodeUtils.computeSizeMultiplier(
                input.width,
                input.height,
                width,
                height,
                Scale.FILL,
            )
            outWidth = (input.width * scale).roundToInt()
            outHeight = (input.height * scale).roundToInt()
            return outWidth to outHeight
        }
    }

    /**
     * Compares the same four radii that hashCode combines, which keeps equal instances at equal
     * hashes.
     */
    override fun equals(other: Any?) = this === other || other is RoundedCornersTransformation &&
        topLeftRadius == other.topLeftRadius &&
        topRightRadius == other.topRightRadius &&
        bottomLeftRadius == other.bottomLeftRadius &&
        bottomRightRadius == other.bottomRightRadius

    override fun hashCode(): Int {
        var result = topLeftRadius.hashCode()
        result = 31 * result + topRightRadius.hashCode()
        result = 31 * result + bottomLeftRadius.hashCode()
        result = 31 * result + bottomRightRadius.hashCode()
        return result
    }
}

package shape

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.mc.fastkit.view.shape.ShapeDelegate

/**
 * The attributes of one state of a shaped view's background: corners, fill, stroke and gradient.
 * Setters change the values only; [commit] (or [build]) redraws the owner with them.
 */
open class DefaultShapeBuilder(private val owner: ShapeDelegate? = null) : ShapeBuilder {

    var topLeftRadius = 0f
    var topRightRadius = 0f
    var bottomLeftRadius = 0f
    var bottomRightRadius = 0f
    var contentColor = 0
    var contentMaskColor = 0
    var textColor = 0
    var strokeWidth = 0
    var strokeColor = 0
    var strokeDashWidth = 0f
    var strokeDashGap = 0f
    var gradientShape = -1
    var gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM
    var gradientRadius = 0f
    var gradientCenterX = 0.5f
    var gradientCenterY = 0.5f
    var gradientStartColor = 0
    var gradientCenterColor = 0
    var gradientEndColor = 0
    var gradientStartColorWeight = 1
    var gradientCenterColorWeight = 1
    var gradientEndColorWeight = 1

    fun hasRadius(): Boolean =
        topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0

    fun topLeftRadius(radius: Float): DefaultShapeBuilder = apply { topLeftRadius = radius }

    fun topRightRadius(radius: Float): DefaultShapeBuilder = apply { topRightRadius = radius }

    fun bottomLeftRadius(radius: Float): DefaultShapeBuilder = apply { bottomLeftRadius = radius }

    fun bottomRightRadius(radius: Float): DefaultShapeBuilder = apply { bottomRightRadius = radius }

    /** Redraws the owner with the current values. */
    fun commit() {
        owner?.refresh()
    }

    fun build() = commit()

    fun update() = commit()

    /** Draws the owner's shape, with the current values, onto [view]. */
    fun applyTo(view: View) {
        owner?.attach(view)
    }

    override fun setGradientStartColor(color: Int): DefaultShapeBuilder = apply { gradientStartColor = color }

    override fun setStrokeDashGap(gap: Float): DefaultShapeBuilder = apply { strokeDashGap = gap }

    override fun setStrokeColor2(color: String): DefaultShapeBuilder = apply { strokeColor = Color.parseColor(color) }

    override fun setGradientEndColor(color: Int): DefaultShapeBuilder = apply { gradientEndColor = color }

    override fun setStrokeWidth(width: Int): DefaultShapeBuilder = apply { strokeWidth = width }

    override fun setGradientEndColor(color: String): DefaultShapeBuilder = apply { gradientEndColor = Color.parseColor(color) }

    override fun setGradientShape(shape: Int): DefaultShapeBuilder = apply { gradientShape = shape }

    override fun setTextColor(color: String): DefaultShapeBuilder = apply { textColor = Color.parseColor(color) }

    override fun setSolidColor(color: String): DefaultShapeBuilder = apply { contentColor = Color.parseColor(color) }

    override fun setGradientOrientation(orientation: GradientDrawable.Orientation): DefaultShapeBuilder =
        apply { gradientOrientation = orientation }

    override fun setTopLeftRadius(radius: Float): DefaultShapeBuilder = apply { topLeftRadius = radius }

    override fun setTopRightRadius(radius: Float): DefaultShapeBuilder = apply { topRightRadius = radius }

    override fun setSolidColor(color: Int): DefaultShapeBuilder = apply { contentColor = color }

    override fun setGradientCenterY(centerY: Float): DefaultShapeBuilder = apply { gradientCenterY = centerY }

    override fun setContentColor2(color: String): DefaultShapeBuilder = apply { contentColor = Color.parseColor(color) }

    override fun setGradientRadius(radius: Float): DefaultShapeBuilder = apply { gradientRadius = radius }

    override fun setTextColor(color: Int): DefaultShapeBuilder = apply { textColor = color }

    override fun setBottomLeftRadius(radius: Float): DefaultShapeBuilder = apply { bottomLeftRadius = radius }

    override fun setGradientCenterColor(color: String): DefaultShapeBuilder =
        apply { gradientCenterColor = Color.parseColor(color) }

    override fun setContentColor(color: Int): DefaultShapeBuilder = apply { contentColor = color }

    override fun setRadius(radius: Float): DefaultShapeBuilder = apply {
        topLeftRadius = radius
        topRightRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
    }

    override fun setStrokeColor(color: Int): DefaultShapeBuilder = apply { strokeColor = color }

    override fun setBottomRightRadius(radius: Float): DefaultShapeBuilder = apply { bottomRightRadius = radius }

    /** How many times the center color repeats among the gradient's stops. */
    override fun setGradientStops(stops: Int): DefaultShapeBuilder = apply { gradientCenterColorWeight = stops }

    override fun setStrokeDashWidth(width: Float): DefaultShapeBuilder = apply { strokeDashWidth = width }

    override fun setGradientCenterX(centerX: Float): DefaultShapeBuilder = apply { gradientCenterX = centerX }

    /** How many times the start and the end colors repeat among the gradient's stops. */
    override fun setGradientSteps(steps: Int): DefaultShapeBuilder = apply {
        gradientStartColorWeight = steps
        gradientEndColorWeight = steps
    }

    override fun setGradientCenterColor(color: Int): DefaultShapeBuilder = apply { gradientCenterColor = color }
}

/**
 * The builder of a shaped view's normal state.
 */
class DualStateShapeBuilder(owner: ShapeDelegate? = null) : DefaultShapeBuilder(owner)

package shape;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

import jm.l_2;

public interface ShapeBuilder {
    @l_2
    ShapeBuilder setGradientStartColor(int color);

    @l_2
    ShapeBuilder setStrokeDashGap(float gap);

    /**
     * String counterpart of setStrokeColor(int); setContentColor2 pairs with setContentColor(int)
     * the same way.
     */
    @l_2
    ShapeBuilder setStrokeColor2(@l_2 String color);

    @l_2
    ShapeBuilder setGradientEndColor(@ColorInt int color);

    @l_2
    ShapeBuilder setStrokeWidth(int width);

    @l_2
    ShapeBuilder setGradientEndColor(@l_2 String color);

    @l_2
    ShapeBuilder setGradientShape(int shape);

    @l_2
    ShapeBuilder setTextColor(@l_2 String color);

    @l_2
    ShapeBuilder setSolidColor(@l_2 String color);

    @l_2
    ShapeBuilder setGradientOrientation(@l_2 GradientDrawable.Orientation orientation);

    @l_2
    ShapeBuilder setTopLeftRadius(float radius);

    @l_2
    ShapeBuilder setTopRightRadius(float radius);

    @l_2
    ShapeBuilder setSolidColor(@ColorInt int color);

    @l_2
    ShapeBuilder setGradientCenterY(float centerY);

    @l_2
    ShapeBuilder setContentColor2(@l_2 String color);

    @l_2
    ShapeBuilder setGradientRadius(float radius);

    @l_2
    ShapeBuilder setTextColor(@ColorInt int color);

    @l_2
    ShapeBuilder setBottomLeftRadius(float radius);

    @l_2
    ShapeBuilder setGradientCenterColor(@l_2 String color);

    @l_2
    ShapeBuilder setContentColor(@ColorInt int color);

    @l_2
    ShapeBuilder setRadius(float radius);

    @l_2
    ShapeBuilder setStrokeColor(@ColorInt int color);

    @l_2
    ShapeBuilder setBottomRightRadius(float radius);

    /**
     * Not the same as setGradientSteps below; the two names differ by one letter.
     */
    @l_2
    ShapeBuilder setGradientStops(int stops);

    @l_2
    ShapeBuilder setStrokeDashWidth(float width);

    @l_2
    ShapeBuilder setGradientCenterX(float centerX);

    @l_2
    ShapeBuilder setGradientSteps(int steps);

    @l_2
    ShapeBuilder setGradientCenterColor(@ColorInt int color);
}

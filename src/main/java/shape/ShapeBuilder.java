/*
 * Fluent interface for configuring a drawable shape's solid, text and content colors, stroke and
 * dash pattern, corner radii and gradient; every setter returns a ShapeBuilder so that calls can
 * be chained. Most colors have overloads that take either a packed int or a String. Corners can be
 * set one at a time or all together with setRadius.
 */
package shape;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;

public interface ShapeBuilder {
    @NotNull
    ShapeBuilder setGradientStartColor(int color);

    @NotNull
    ShapeBuilder setStrokeDashGap(float gap);

    @NotNull
    ShapeBuilder setStrokeColor2(@NotNull String color);

    @NotNull
    ShapeBuilder setGradientEndColor(@ColorInt int color);

    @NotNull
    ShapeBuilder setStrokeWidth(int width);

    @NotNull
    ShapeBuilder setGradientEndColor(@NotNull String color);

    @NotNull
    ShapeBuilder setGradientShape(int shape);

    @NotNull
    ShapeBuilder setTextColor(@NotNull String color);

    @NotNull
    ShapeBuilder setSolidColor(@NotNull String color);

    @NotNull
    ShapeBuilder setGradientOrientation(@NotNull GradientDrawable.Orientation orientation);

    @NotNull
    ShapeBuilder setTopLeftRadius(float radius);

    @NotNull
    ShapeBuilder setTopRightRadius(float radius);

    @NotNull
    ShapeBuilder setSolidColor(@ColorInt int color);

    @NotNull
    ShapeBuilder setGradientCenterY(float centerY);

    @NotNull
    ShapeBuilder setContentColor2(@NotNull String color);

    @NotNull
    ShapeBuilder setGradientRadius(float radius);

    @NotNull
    ShapeBuilder setTextColor(@ColorInt int color);

    @NotNull
    ShapeBuilder setBottomLeftRadius(float radius);

    @NotNull
    ShapeBuilder setGradientCenterColor(@NotNull String color);

    @NotNull
    ShapeBuilder setContentColor(@ColorInt int color);

    @NotNull
    ShapeBuilder setRadius(float radius);

    @NotNull
    ShapeBuilder setStrokeColor(@ColorInt int color);

    @NotNull
    ShapeBuilder setBottomRightRadius(float radius);

    @NotNull
    ShapeBuilder setGradientStops(int stops);

    @NotNull
    ShapeBuilder setStrokeDashWidth(float width);

    @NotNull
    ShapeBuilder setGradientCenterX(float centerX);

    @NotNull
    ShapeBuilder setGradientSteps(int steps);

    @NotNull
    ShapeBuilder setGradientCenterColor(@ColorInt int color);
}

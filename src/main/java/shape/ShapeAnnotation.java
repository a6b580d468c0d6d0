/*
 * Source-retained annotation carrying shape mode constants 0 and 1, repeated in a nested holder
 * class whose single instance is DEFAULT_MODE.
 */
package shape;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

/**
 * Both Java and Kotlin retention are SOURCE, so the annotation is dropped at compile time and
 * cannot be read by reflection.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface ShapeAnnotation {
    int LINEAR = 0;
    int RADIAL = 1;

    @NotNull
    ShapeAnnotation.ShapeMode DEFAULT_MODE = ShapeMode.INSTANCE;

    public static final class ShapeMode {
        public static final int LINEAR = 0;
        public static final int RADIAL = 1;
        public static final ShapeAnnotation.ShapeMode INSTANCE = new ShapeAnnotation.ShapeMode();
    }
}

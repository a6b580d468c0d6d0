package shape;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jm.l_2;

/**
 * SOURCE retention: the annotation is gone after compilation, and its int constants are inlined
 * where used.
 */
@Retention(RetentionPolicy.SOURCE)
@rj.e(rj.a_2.SOURCE)
public @interface ShapeAnnotation {
    int LINEAR = 0;
    int RADIAL = 1;

    @l_2
    ShapeAnnotation.ShapeMode DEFAULT_MODE = ShapeMode.INSTANCE;

    /**
     * Repeats LINEAR 0 and RADIAL 1 as class constants.
     */
    public static final class ShapeMode {
        public static final int LINEAR = 0;
        public static final int RADIAL = 1;
        public static final ShapeAnnotation.ShapeMode INSTANCE = new ShapeAnnotation.ShapeMode();
    }
}

/*
 * Ends the process through System.exit; the trailing throw gives halt its Void result type.
 */
package jvm.halt;

import compiler.OptInAnnotation;

public final class SystemHalter {

    @OptInAnnotation()
    public static Void halt(int exitCode) {
        System.exit(exitCode);
        throw new RuntimeException(
                "System.exit returned normally, while it was supposed to halt JVM.");
    }
}

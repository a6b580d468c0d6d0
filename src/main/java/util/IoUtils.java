package util;

import java.io.Closeable;

public final class IoUtils {
    private IoUtils() {
    }

    /** Closes the closeable, if any, ignoring what closing throws. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing to do: the stream is done with either way
        }
    }
}

/*
 * Each method ends in an exception, so a call never returns normally; noSuchElement carries no
 * message.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Helpers that always throw.
 */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}

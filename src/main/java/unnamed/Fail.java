/*
 * The three state methods differ only in their fixed message. The report methods share one static
 * Logger named after this class and log at WARNING; whether to go on is left to the caller.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Failure helpers. The report methods log and return, so the caller goes on; the others always
 * throw IllegalStateException.
 */
public final class Fail {
    public static final Logger LOGGER = Logger.getLogger(Fail.class.getName());

    private Fail() {
    }

    public static void unexpected() {
        throw new IllegalStateException("Unexpected value");
    }

    public static void signal() {
        throw new IllegalStateException("Unsupported state");
    }

    public static void unreachable() {
        throw new IllegalStateException("Unreachable code was reached");
    }

    /**
     * Logs message followed by the id, for example "Window size overflow for stream: 3".
     */
    public static void reportOverflow(int id, String message) {
        // message is joined directly to id, so it must end with its own separator, as in
        // "...stream: ".
        LOGGER.log(Level.WARNING, message + id);
    }

    public static void reportError(IOException error) {
        // The exception is passed to the logger, so its stack trace is logged with the fixed
        // message.
        LOGGER.log(Level.WARNING, "I/O failure", error);
    }
}

package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Thrown when a timeout elapses; coroutine is the coroutine that timed out.
 */
public class TimedOutException extends CancellationException {
    public final transient Object coroutine;

    public TimedOutException(String message, Object coroutine) {
        super(message);
        this.coroutine = coroutine;
    }
}

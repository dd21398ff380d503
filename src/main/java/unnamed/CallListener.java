/*
 * Abstract receiver notified once a call finishes, with its status and trailers.
 */
package unnamed;

/**
 * Receives the close of a call with its final status and trailers.
 */
public abstract class CallListener {
    public abstract void onClose(CallStatus status, HeaderMetadata trailers);
}

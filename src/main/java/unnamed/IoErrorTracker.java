/*
 * A plain mutable flag; it starts false and nothing here resets it.
 */
package unnamed;

/**
 * Remembers whether an I/O error has happened.
 */
public class IoErrorTracker {
    public boolean hasIoError;
}

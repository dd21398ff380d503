/*
 * Immutable wrapper for one long; its value is not checked.
 */
package unnamed;

/**
 * Numeric id that names an object in logs and in the channel registry.
 */
public class LogId {
    public final long id;

    public LogId(long id) {
        this.id = id;
    }
}

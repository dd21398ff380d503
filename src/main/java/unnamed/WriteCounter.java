package unnamed;

/**
 * Counts writes.
 */
public class WriteCounter {
    public int count;
}

package unnamed;

/**
 * Flushes writes that were waiting.
 */
public interface WriteFlusher {
    void flush();
}

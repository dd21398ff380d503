package unnamed;

/**
 * Reordering these constants changes their ordinal values.
 */
public enum ImageDataSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK;
}

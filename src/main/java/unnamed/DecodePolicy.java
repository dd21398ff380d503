package unnamed;

/**
 * Rules a decode follows.
 */
public class DecodePolicy {
}

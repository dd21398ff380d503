package unnamed;

/**
 * What an upload retry is for.
 */
public class RetryCallback {
}

package unnamed;

/**
 * Text whose layout was measured ahead of time.
 */
public class CharSequenceWrapper {
}

/*
 * A single static helper for code paths that must fail at once.
 */
package unnamed;

public final class AssertionHelper {
    private AssertionHelper() {
    }

    /**
     * Always throws AssertionError; marks a branch that valid input never reaches.
     */
    public static void unreachable() {
        throw new AssertionError();
    }
}

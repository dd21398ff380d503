package unnamed;

public final class lx0 {
    private lx0() {
    }

    /**
     * Always throws AssertionError; marks a branch that valid input never reaches.
     */
    public static void v() {
        throw new AssertionError();
    }
}

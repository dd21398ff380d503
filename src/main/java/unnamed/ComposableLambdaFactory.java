/*
 * Holds only an integer kind tag, fixed at construction.
 */
package unnamed;

/**
 * The body of one composable lambda; kind tells which.
 */
public final class ComposableLambdaFactory {
    public final int kind;

    public ComposableLambdaFactory(int kind) {
        this.kind = kind;
    }
}

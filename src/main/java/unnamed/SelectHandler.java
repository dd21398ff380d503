/*
 * This is an immutable holder of one Callback reference fixed at construction; the class never
 * invokes it itself.
 */
package unnamed;

/**
 * Holds the callback that OrderSelectListener kind 0 hands a selected value to.
 */
public final class SelectHandler {
    public final Callback callback;

    public SelectHandler(Callback callback) {
        this.callback = callback;
    }
}

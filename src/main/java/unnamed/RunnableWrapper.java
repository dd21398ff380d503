/*
 * run calls the wrapped runnable directly on the caller's thread, adding nothing before or after
 * it, and any exception it throws propagates unchanged.
 */
package unnamed;

/**
 * Runs the wrapped runnable; kind tells which executor wrapped it.
 */
public final class RunnableWrapper implements Runnable {
    public final Runnable runnable;
    public final int kind;

    public RunnableWrapper(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }
}

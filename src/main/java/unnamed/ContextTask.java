/*
 * Runnable that carries a context and a kind tag. run only forwards to the subclass's runOnClose,
 * so the task can be posted to any executor.
 */
package unnamed;

/**
 * A task bound to the context it was created in; run() performs runOnClose().
 */
public abstract class ContextTask implements Runnable {
    public final Object context;
    public final int kind;

    public ContextTask(Object context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public abstract void runOnClose();

    @Override
    public final void run() {
        runOnClose();
    }
}

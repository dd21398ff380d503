/*
 * A singleton Lifecycle that never leaves RESUMED. addObserver sends the create, start and resume
 * callbacks right away and keeps no reference, so no pause, stop or destroy callback is ever sent.
 * removeObserver therefore has nothing to undo.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle that is always resumed, for requests with no lifecycle owner. An observer is moved
 * through create, start and resume as soon as it is added and is not kept.
 */
public final class AlwaysActiveLifecycle extends Lifecycle {
    public static final AlwaysActiveLifecycle INSTANCE = new AlwaysActiveLifecycle();
    /**
     * The owner reported to observers; its lifecycle is this same singleton.
     */
    private final LifecycleOwner owner = () -> INSTANCE;

    private AlwaysActiveLifecycle() {
    }

    /**
     * Only DefaultLifecycleObserver is accepted; any other observer throws
     * IllegalArgumentException.
     */
    @Override
    public final void addObserver(LifecycleObserver observer) {
        if (!(observer instanceof DefaultLifecycleObserver)) {
            throw new IllegalArgumentException(observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.");
        }
        DefaultLifecycleObserver defaultObserver = (DefaultLifecycleObserver) observer;
        // The callbacks run in the normal upward order, on the thread that calls addObserver.
        defaultObserver.onCreate(this.owner);
        defaultObserver.onStart(this.owner);
        defaultObserver.onResume(this.owner);
    }

    /**
     * Observers are not kept, so there is nothing to remove.
     */
    @Override
    public final void removeObserver(LifecycleObserver observer) {
    }

    @Override
    public final Lifecycle.State getCurrentState() {
        // Fixed state, so checks such as isAtLeast(STARTED) always pass.
        return Lifecycle.State.RESUMED;
    }

    @Override
    public final String toString() {
        return "AlwaysActiveLifecycle";
    }
}

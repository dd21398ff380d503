/*
 * remove clears registry after taking the callback out, so calling it again, or on a
 * never-registered callback, does nothing.
 */
package unnamed;

/**
 * A callback registered with an ObserverRegistry; remove() takes it out again.
 */
public class LifecycleCallback {
    public ObserverRegistry registry;

    public final void remove() {
        if (this.registry != null) {
            this.registry.callbacks.remove(this);
            this.registry = null;
        }
    }
}

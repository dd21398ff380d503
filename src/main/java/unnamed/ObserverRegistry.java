/*
 * Keeps a list of LifecycleCallback objects and ties each one to a LifecycleOwner. register calls
 * remove on the callback, appends it, points it back at this registry, and adds a lifecycle
 * observer that calls remove again on ON_DESTROY.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks registered for the lifetime of a lifecycle owner.
 */
public class ObserverRegistry {
    public final List<LifecycleCallback> callbacks = new ArrayList<>();

    /**
     * Adds callback until owner is destroyed, when it is removed again. An owner that is already
     * destroyed adds nothing.
     */
    public void register(LifecycleOwner owner, LifecycleCallback callback) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // The callback's remove runs before it is added here; it is the same call used on
        // ON_DESTROY to end a registration.
        callback.remove();
        this.callbacks.add(callback);
        // registry is set after the add, so the callback can reach this list from its own methods.
        callback.registry = this;
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            // Only ON_DESTROY acts; every other lifecycle event passes through without effect.
            if (event == Lifecycle.Event.ON_DESTROY) {
                callback.remove();
            }
        });
    }
}

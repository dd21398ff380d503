/*
 * Returned from a DisposableEffect so that Compose calls dispose, which forwards to remove;
 * repeated disposal does nothing because remove clears its registry.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * Removes the callback when the effect leaves the composition.
 */
public final class LifecycleCallbackDisposer implements DisposableEffectResult {
    public final LifecycleCallback callback;

    public LifecycleCallbackDisposer(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        this.callback.remove();
    }
}

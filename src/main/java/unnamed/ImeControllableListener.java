/*
 * Keeps a shared AtomicBoolean in step with the window: each callback overwrites it, so readers on
 * other threads see the latest value.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records in imeControllable whether the soft keyboard insets can be controlled.
 */
public final class ImeControllableListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeControllable;

    public ImeControllableListener(AtomicBoolean imeControllable) {
        this.imeControllable = imeControllable;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // Tests only the ime() bit of the mask; other inset types are ignored.
        this.imeControllable.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}

package unnamed;

import android.util.Log;

/**
 * Success of a write that needs no answer on screen. Kind 0: the default prices were saved as the
 * first config/prices document.
 */
public final class TaskCallback implements Callback {
    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object result) {
        Log.d("Velox", "Default prices written to config/prices");
        return kotlin.Unit.INSTANCE;
    }
}

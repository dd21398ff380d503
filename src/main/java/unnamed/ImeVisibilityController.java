/*
 * Shows and hides the soft keyboard for the attached view through its WindowInsetsController. When
 * there is no view, or the view has no controller, it falls back to the superclass behaviour.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityController extends ListenerAction {
    public View view;

    public ImeVisibilityController(Object obj, int i) {
        super(obj, i);
    }

    @Override
    public final void showKeyboard() {
        View view = this.view;
        // Below API 33, the input method manager is queried before the controller is asked to show
        // the keyboard; its boolean result is not read.
        if (view != null && Build.VERSION.SDK_INT < 33) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
        }
        WindowInsetsController windowInsetsController = null;
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        }
        if (windowInsetsController != null) {
            windowInsetsController.show(WindowInsets.Type.ime());
            return;
        }
        super.showKeyboard();
    }

    @Override
    public final void hideKeyboard() {
        View view = this.view;
        WindowInsetsController windowInsetsController = null;
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        }
        if (windowInsetsController != null) {
            // The flag starts false and is handed to the listener. It is read right after
            // registration and the listener is then removed, so it only reflects what happens
            // while the listener is registered.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            ImeControllableListener listener = new ImeControllableListener(atomicBoolean);
            windowInsetsController.addOnControllableInsetsChangedListener(listener);
            // When the flag is still false, the keyboard is also hidden through InputMethodManager
            // with the view's window token, before the controller's own hide.
            if (!atomicBoolean.get() && view != null) {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            windowInsetsController.removeOnControllableInsetsChangedListener(listener);
            // The controller's hide runs in every controller case, whatever the flag holds.
            windowInsetsController.hide(WindowInsets.Type.ime());
            return;
        }
        super.hideKeyboard();
    }
}

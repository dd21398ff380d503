/*
 * Static wrappers over the platform window-insets API. One sets an animation controller's insets,
 * one starts a controlled insets animation, one casts an object to the listener type, and the rest
 * change system bar appearance bits.
 */
package unnamed;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public abstract class WindowInsetsControllerHelper {
    public static void setInsetsAndAlpha(WindowInsetsAnimationController animationController, Insets shownInsets) {
        // Alpha is fixed at 1.0 and the animation fraction at 0.0, and only the insets come from
        // the caller.
        animationController.setInsetsAndAlpha(shownInsets, 1.0f, 0.0f);
    }

    public static void controlWindowInsetsAnimation(WindowInsetsController windowInsetsController, int types, CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener listener) {
        // The call passes -1 for the duration and null for the interpolator, while the
        // cancellation signal and listener come from the caller unchanged.
        windowInsetsController.controlWindowInsetsAnimation(types, -1L, null, cancellationSignal, listener);
    }

    public static WindowInsetsAnimationControlListener asAnimationListener(Object listener) {
        return (WindowInsetsAnimationControlListener) listener;
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // The second argument is a mask: only bits set in it change, and the first argument gives
        // their new value, so (8, 8) sets that bit and (0, 8) clears it.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void clearAppearanceFlags(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }
}

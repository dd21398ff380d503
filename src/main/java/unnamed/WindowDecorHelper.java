package unnamed;

import android.view.Window;

/**
 * Helper class to set whether the window decor fits system windows.
 */
public abstract class WindowDecorHelper {
    /**
     * Requires API 30. Passing false lets content draw behind the system bars.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean fitSystemWindows) {
        window.setDecorFitsSystemWindows(fitSystemWindows);
    }
}

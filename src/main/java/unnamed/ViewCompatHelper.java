package unnamed;

import android.view.View;

/**
 * Accessibility properties of views (API 28 and later).
 */
public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    public static Boolean isScreenReaderFocusable(View view) {
        return view.isScreenReaderFocusable();
    }

    public static CharSequence getAccessibilityPaneTitle(View view) {
        return view.getAccessibilityPaneTitle();
    }

    public static Boolean isAccessibilityHeading(View view) {
        return view.isAccessibilityHeading();
    }

    /**
     * A null value counts as false.
     */
    public static void setScreenReaderFocusable(View view, Boolean value) {
        view.setScreenReaderFocusable(value != null && value);
    }

    public static void setAccessibilityPaneTitle(View view, CharSequence title) {
        view.setAccessibilityPaneTitle(title);
    }

    /**
     * A null value counts as false.
     */
    public static void setAccessibilityHeading(View view, Boolean value) {
        view.setAccessibilityHeading(value != null && value);
    }
}

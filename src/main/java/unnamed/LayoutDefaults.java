/*
 * One shared instance built at class load; -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both
 * width and height.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Layout parameters for a ComposeView set as an activity's content: wrap content both ways (the
 * window's content frame stretches it).
 */
public final class LayoutDefaults {
    public static final ViewGroup.LayoutParams contentLayoutParams = new ViewGroup.LayoutParams(-2, -2);

    private LayoutDefaults() {
    }
}

/*
 * Forwards each nested-scrolling callback unchanged to the matching ViewParent method, returning
 * the parent's answer where there is one. The framework order for one gesture is start, accepted,
 * pre-scroll and scroll on each move, pre-fling and fling on release, and stop last; these helpers
 * do not enforce it.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public abstract class NestedScrollDispatch {
    public static boolean dispatchNestedFling(ViewParent viewParent, View view, float f, float f2, boolean z) {
        return viewParent.onNestedFling(view, f, f2, z);
    }

    public static boolean dispatchNestedPreFling(ViewParent viewParent, View view, float f, float f2) {
        return viewParent.onNestedPreFling(view, f, f2);
    }

    /**
     * iArr receives what the parent consumed, with dx at index 0 and dy at index 1, so callers
     * pass a two-element array.
     */
    public static void dispatchNestedPreScroll(ViewParent viewParent, View view, int i, int i2, int[] iArr) {
        viewParent.onNestedPreScroll(view, i, i2, iArr);
    }

    public static void dispatchNestedScroll(ViewParent viewParent, View view, int i, int i2, int i3, int i4) {
        viewParent.onNestedScroll(view, i, i2, i3, i4);
    }

    public static void dispatchNestedScrollAccepted(ViewParent viewParent, View view, View view2, int i) {
        viewParent.onNestedScrollAccepted(view, view2, i);
    }

    public static boolean dispatchStartNestedScroll(ViewParent viewParent, View view, View view2, int i) {
        return viewParent.onStartNestedScroll(view, view2, i);
    }

    public static void dispatchStopNestedScroll(ViewParent viewParent, View view) {
        viewParent.onStopNestedScroll(view);
    }
}

/*
 * Stateless static pass-throughs, needing no call order. Two read motion values from the context's
 * theme through Material's MotionUtils, each falling back to the caller's default when the theme
 * leaves the attribute unset. The third walks up the view hierarchy to find a
 * SavedStateRegistryOwner.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import com.google.android.material.motion.MotionUtils;

/**
 * Theme motion values (Material MotionUtils) and the view tree's saved-state owner lookup.
 */
public final class MotionResolver {
    private MotionResolver() {
    }

    /** The interpolator the theme sets for attr, or the default when it sets none. */
    public static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator defaultInterpolator) {
        return MotionUtils.resolveThemeInterpolator(context, attr, defaultInterpolator);
    }

    /** The duration in ms the theme sets for attr, or the default when it sets none. */
    public static int resolveDuration(Context context, int attr, int defaultDuration) {
        return MotionUtils.resolveThemeDuration(context, attr, defaultDuration);
    }

    /** The SavedStateRegistryOwner set on view or its nearest ancestor, or null. */
    public static SavedStateRegistryOwner findSavedStateRegistryOwner(View view) {
        return ViewTreeSavedStateRegistryOwner.get(view);
    }
}

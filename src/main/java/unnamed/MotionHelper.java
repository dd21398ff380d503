/*
 * Resolves motion settings once, from the theme of the given view, for subclasses animating that
 * view. The interpolator and the three durations fall back to fixed values when the theme lacks
 * the attribute. backHelper starts null and is never set here.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.example.velox.R;

public abstract class MotionHelper {
    public MotionTracker backHelper;
    public final int durationMedium2;
    public final int durationShort2;
    public final int durationShort3;
    public final TimeInterpolator interpolator;
    public final View view;

    public MotionHelper(View view) {
        this.view = view;
        Context context = view.getContext();
        // The fallback curve has control points (0,0) and (0,1), a decelerating ease; the duration
        // fallbacks are 300, 150 and 100.
        this.interpolator = MotionResolver.resolveInterpolator(context, R.attr.motionEasingStandardDecelerateInterpolator, PathInterpolatorCompat.create(0.0f, 0.0f, 0.0f, 1.0f));
        this.durationMedium2 = MotionResolver.resolveDuration(context, R.attr.motionDurationMedium2, 300);
        this.durationShort3 = MotionResolver.resolveDuration(context, R.attr.motionDurationShort3, 150);
        this.durationShort2 = MotionResolver.resolveDuration(context, R.attr.motionDurationShort2, 100);
    }
}

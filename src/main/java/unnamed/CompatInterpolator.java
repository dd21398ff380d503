/*
 * Animation time curve: kind 1 applies fast-out-slow-in, and any other kind returns the input
 * unchanged, so 0.5 maps to 0.5.
 */
package unnamed;

import android.animation.TimeInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Kind 1 is the fast-out-slow-in curve; any other kind is linear.
 */
public final class CompatInterpolator implements TimeInterpolator {
    public final int kind;
    /**
     * Created for every instance, even linear ones, which never use it.
     */
    private final FastOutSlowInInterpolator fastOutSlowIn = new FastOutSlowInInterpolator();

    public CompatInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float input) {
        return this.kind == 1 ? this.fastOutSlowIn.getInterpolation(input) : input;
    }
}

/*
 * Static wrapper that lets Java code call Kotlin's roundToInt from kotlin.math. It holds no state.
 */
package unnamed;

import kotlin.math.MathKt;

/**
 * Kotlin rounding (kotlin.math) for the Java callers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** Rounds half up to the nearest int; throws IllegalArgumentException for NaN. */
    public static int roundToInt(double value) {
        return MathKt.roundToInt(value);
    }
}

package unnamed;

public final class AnimationMath {
    private AnimationMath() {
    }

    /**
     * The value fraction of the way from start to stop; fraction 0 gives start and 1 gives stop.
     */
    public static float lerp(float start, float stop, float fraction) {
        return start + fraction * (stop - start);
    }
}

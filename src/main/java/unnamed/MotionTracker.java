package unnamed;

/**
 * Progress of a back gesture.
 */
public class MotionTracker {
}

package unnamed;

/**
 * The job of the collecting coroutine.
 */
public class JobHandle {
}

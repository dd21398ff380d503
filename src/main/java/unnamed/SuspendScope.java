package unnamed;

/**
 * The scope a suspending task was started in.
 */
public class SuspendScope {
}

package unnamed;

/**
 * A collector's slot in a shared flow.
 */
public class StateSlot {
}

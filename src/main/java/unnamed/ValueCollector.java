package unnamed;

/**
 * The collector values are emitted to.
 */
public class ValueCollector {
}

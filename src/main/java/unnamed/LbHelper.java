/*
 * A mutable reference with no behaviour; handle starts null until set.
 */
package unnamed;

/**
 * Load-balancer helper of the active channel; handle leads to the balancer it drives.
 */
public class LbHelper {
    public LbHandle handle;
}

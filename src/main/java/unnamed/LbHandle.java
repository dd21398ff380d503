/*
 * A mutable reference with no behaviour; target starts null.
 */
package unnamed;

/**
 * Points at the object a load-balancer handle stands for.
 */
public class LbHandle {
    public Object target;
}
